/*
 * Placeholder screen that inflates fragment_empty and calls the inherited updateStatus once its
 * view exists. onCreate makes this fragment's own OnViewChangedNotifier the current one while it
 * registers itself and runs the superclass onCreate, then puts the previous one back.
 * onViewCreated later fires that notifier, which leads to onViewChanged.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.appstore.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyFragment extends DownloadStatusFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Per-instance notifier, so listeners registered here are only told about this fragment's
     * view.
     */
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();

    private void inject(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews container) {
        updateStatus();
    }

    /**
     * Finds a view
     *
     * @param id the id

     * @return the found view
     */
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, because rootView is
        // only set in between.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier hands back the notifier that was current before, so it can be restored
        // at the end. Registration in inject goes to whichever notifier is current at that moment.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(presenter);
        inject(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, container, bundle);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = layoutInflater.inflate(R.layout.fragment_empty, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference first makes findViewById return null rather than a view from a
        // destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        presenter.notifyViewChanged((HasViews) this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
