/*
 * Recommendation list screen. It binds the load-more container and RecyclerView from its own
 * layout, wires the floating button to onRetry, then calls initRecyclerView. onCreate registers
 * the fragment with a private notifier. onCreateView stores the root. onViewCreated triggers
 * onViewChanged, which resolves widgets through that stored root. After onDestroyView the root is
 * null, so any lookup returns null until a new view is created.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;

public final class RecommendFragment extends RecyclerListFragment2 implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews view) {
        // Fills the package-private fields of RecyclerListFragment2; getRecyclerView returns
        // recyclerView, so it must be assigned before initRecyclerView runs below.
        this.container = (LMRecyclerContainer) view.internalFindViewById(R.id.id_recycler_load_more_container);
        this.recyclerView = (RecyclerView) view.internalFindViewById(R.id.id_recycler_view);
        View window = view.internalFindViewById(R.id.id_btn_fab_show);
        if (window != null) {
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onRetry is empty in RecyclerListFragment2, so this button does nothing
                    // unless a subclass overrides it.
                    RecommendFragment.this.onRetry();
                }
            });
        }

        // Called only after both fields are assigned; a missing id leaves recyclerView null for
        // the list setup.
        initRecyclerView();
    }

    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is installed only while this fragment registers itself and runs
        // super.onCreate, then the previous notifier is put back.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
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
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
