package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;

public final class RecommendFragment extends RecyclerListFragment2 implements d.a.a.b.a_2, d.a.a.b.b_2 {

    private View rootView;
    private final d.a.a.b.c_2 lifecycleHelper = new d.a.a.b.c_2();

    private void injectDependencies(Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
    }

    @Override
    public void a(d.a.a.b.a_2 view) {
        // Both fields must be set before initRecyclerView, which works on the recycler view.
        this.container = (LMRecyclerContainer) view.findViewById(R.id.id_recycler_load_more_container);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.id_recycler_view);
        View window = view.findViewById(R.id.id_btn_fab_show);
        if (window != null) {
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendFragment.this.onRetry();
                }
            });
        }

        initRecyclerView();
    }

    @Override
    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d.a.a.b.c_2 previous = d.a.a.b.c_2.a(this.lifecycleHelper);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super injects dependencies first; the helper then binds views and initialises the list.
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleHelper.a((d.a.a.b.a_2) this);
    }
}
