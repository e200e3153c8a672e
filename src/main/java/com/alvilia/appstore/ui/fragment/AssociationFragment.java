/*
 * Supplies the view layer for JoinGroupFragment using AndroidAnnotations view binding. onCreate
 * installs a per-fragment notifier and registers this fragment with it. onCreateView keeps the
 * root view and falls back to fragment_association. onViewCreated fires the notifier, and
 * onViewChanged then looks up the title, list and pull-to-refresh views and runs initViews.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssociationFragment extends JoinGroupFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate and fires them once the view exists.
     */
    private final OnViewChangedNotifier lifecycleDelegate = new OnViewChangedNotifier();
    private View rootView;

    private void bindLifecycle(final Bundle bundle) {
        // Registers with whichever notifier is currently installed; during onCreate that is
        // lifecycleDelegate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(final HasViews viewContainer) {
        this.titleView = (TextView) viewContainer.internalFindViewById(R.id.id_text_title);
        this.recyclerView = (RecyclerView) viewContainer.internalFindViewById(R.id.recycler_view);
        this.refreshContainer = (PTRRecyclerContainer) viewContainer.internalFindViewById(R.id.pull_to_refresh_view);
        this.initViews();
    }

    public View findViewById(final int n) {
        // rootView is null before onCreateView and after onDestroyView, so any lookup outside that
        // window returns null.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(n);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Listeners registered during creation go to this fragment's own notifier
        final OnViewChangedNotifier previousViewContainer = OnViewChangedNotifier.replaceNotifier(this.lifecycleDelegate);
        this.bindLifecycle(bundle);
        super.onCreate(bundle);
        // Restores the previous notifier so that registrations made elsewhere do not land in this
        // fragment's delegate.
        OnViewChangedNotifier.replaceNotifier(previousViewContainer);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            // Used only when the superclass supplies no view.
            this.rootView = layoutInflater.inflate(R.layout.fragment_association, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must come after rootView is set in onCreateView, because onViewChanged resolves every
        // view through rootView.
        this.lifecycleDelegate.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
