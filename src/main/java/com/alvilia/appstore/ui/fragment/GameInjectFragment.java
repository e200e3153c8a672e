/*
 * Binds GameBaseFragment's views through the AndroidAnnotations OnViewChangedNotifier. onCreate
 * installs this fragment's own notifier while registering itself, then restores the previous one.
 * onViewCreated fires the notifier, and onViewChanged looks up the recycler view and the load-more
 * container, then runs initRecyclerView. rootView is held from onCreateView until onDestroyView
 * and backs every view lookup.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.PTRLMRecyclerContainer;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views into GameBaseFragment. It uses fragment_default_load_more_recycler_view unless the
 * superclass already supplied a view.
 */
public final class GameInjectFragment extends GameBaseFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private View rootView;

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews container) {
        // Both views must be assigned before initRecyclerView, which reads the container and the
        // recycler view.
        this.recyclerView = (RecyclerView) container.internalFindViewById(R.id.id_recycler_view);
        this.refreshContainer = (PTRLMRecyclerContainer) container.internalFindViewById(R.id.id_recycler_load_more_container);
        this.initRecyclerView();
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration must reach this fragment's notifier, so the notifier is swapped in
        // first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier current = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(current);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The default layout is inflated only when the superclass returned no view.
            rootView = inflater.inflate(R.layout.fragment_default_load_more_recycler_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // rootView is cleared before super runs, so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the view exists, when rootView already serves the lookups.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
