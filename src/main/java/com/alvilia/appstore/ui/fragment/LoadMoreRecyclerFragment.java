/*
 * Load-more list screen built on BaseLoadMoreFragment. It inflates
 * fragment_default_load_more_recycler_view and binds the load-more container and its RecyclerView.
 * A KeyValueRange comes in through the "itemDto" argument and is read into range during onCreate,
 * before the superclass onCreate runs. View binding and initRecyclerView happen in onViewChanged,
 * which this fragment's own OnViewChangedNotifier fires from onViewCreated after registering it
 * during onCreate. newBuilder().setItem(...).build() produces configured instances.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.android.architecture.domain.KeyValueRange;
import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadMoreRecyclerFragment extends BaseLoadMoreFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();

    private void inject(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs inside onCreate, so range is available before the superclass onCreate and any list
        // setup use it.
        readArguments();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Missing arguments or key leave range unchanged, which is null on a new instance.
        if (arguments != null && arguments.containsKey("itemDto")) {
            range = (KeyValueRange) arguments.getSerializable("itemDto");
        }
    }

    /**
     * Binds views.
     *
     * @param container the source used to get views
     */
    @Override
    public void onViewChanged(HasViews container) {
        // Both the container and the list must be bound before initRecyclerView, which runs next.
        loadMoreContainer = (LMRecyclerContainer) container.internalFindViewById(R.id.id_recycler_load_more_container);
        recyclerView = (RecyclerView) container.internalFindViewById(R.id.id_recycler_view);
        // Called on every new view, so the list is set up again after the view is recreated.
        initRecyclerView();
    }

    /**
     * Finds a view
     *
     * @param id the id

     * @return the found view
     */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The previous notifier is restored after the superclass onCreate, so only this fragment's
        // notifier holds the registration made in inject.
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
            // The fallback layout must contain both ids looked up in onViewChanged.
            rootView = layoutInflater.inflate(R.layout.fragment_default_load_more_recycler_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing rootView makes findViewById return null until the next onCreateView.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        presenter.notifyViewChanged((HasViews) this);
    }

    /**
     * build returns the base type, while the instance is always a LoadMoreRecyclerFragment.
     */
    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<Builder, BaseLoadMoreFragment> {

        public BaseLoadMoreFragment build() {
            LoadMoreRecyclerFragment frag = new LoadMoreRecyclerFragment();
            frag.setArguments(args);
            return frag;
        }

        /**
         * Stored under "itemDto", the same key readArguments checks, so the range reaches the
         * fragment after creation.
         */
        public Builder setItem(KeyValueRange value) {
            args.putSerializable("itemDto", value);
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
