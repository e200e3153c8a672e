/*
 * Concrete list fragment that binds the pull-to-refresh container and recycler view from its
 * layout through the AndroidAnnotations view-change notifier. onCreate registers this fragment as
 * a listener on its own notifier, onCreateView inflates the layout and keeps the root, and
 * onViewCreated fires the notifier. onViewChanged then looks up both views through
 * internalFindViewById and calls initRecyclerView, so the parent's fields are set once
 * onViewCreated runs.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstantNoLoadMoreFragment extends InstantListFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private void bindHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews container) {

        this.pullToRefreshContainer = (PTRRecyclerContainer) container.internalFindViewById(R.id.id_pull_to_refresh_container);

        this.recyclerView = (RecyclerView) container.internalFindViewById(R.id.id_recycler_view);

        initRecyclerView();
    }

    private View rootView;

    public View findViewById(int viewId) {
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's helper only while bindHelper
        // registers the listener, then the previous one is restored, so the registration lands on
        // helper rather than on whatever notifier was current.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        bindHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only if the superclass returned no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_instant_no_load_more, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyViewChanged(this);

    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
