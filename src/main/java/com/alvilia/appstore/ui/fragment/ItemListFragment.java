/*
 * Concrete ItemListFragmentBase that reads its DefaultRecord argument, inflates the load-more list
 * layout, and binds the recycler and load-more container before calling initRecyclerView. onCreate
 * swaps in this fragment's OnViewChangedNotifier while it registers itself and reads arguments, so
 * the registration lands on this fragment's notifier. It then restores the previous notifier.
 * onViewCreated later fires this notifier, which runs onViewChanged. Instances come from
 * newBuilder, whose setItem stores the record under the same "itemDto" key that readArguments
 * reads.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.DefaultRecord;

public final class ItemListFragment extends com.alvilia.appstore.ui.fragment.ItemListFragmentBase implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Collects the listener registered during onCreate and is fired from onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private android.view.View rootView;

    private void injectDependencies(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    public static ItemListFragmentBuilder newBuilder() {
        return new ItemListFragmentBuilder();
    }

    private void readArguments() {
        android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("itemDto")) {
                // Item is assigned only when the key is present; otherwise it keeps its current
                // value, which is null on a new instance.
                item = (DefaultRecord) args.getSerializable("itemDto");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        recyclerView = (android.support.v7.widget.RecyclerView) container.internalFindViewById(com.alvilia.appstore.R.id.id_recycler_view);
        loadMoreContainer = (com.galnobex.module.recycle.fix_container.LMRecyclerContainer) container.internalFindViewById(com.alvilia.appstore.R.id.id_recycler_load_more_container);
        initRecyclerView();
    }

    public android.view.View findViewById(int id) {
        // Looks only inside this fragment's own root and returns null before onCreateView or after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier origInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was active before, so later registrations elsewhere don't
        // reach this fragment.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(origInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to the default load-more layout when the superclass supplies no view.
            rootView = inflater.inflate(com.alvilia.appstore.R.layout.fragment_default_load_more_recycler_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static class ItemListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ItemListFragmentBuilder, com.alvilia.appstore.ui.fragment.ItemListFragmentBase> {

        public ItemListFragmentBuilder setItem(DefaultRecord item) {
            args.putSerializable("itemDto", item);
            return this;
        }

        public ItemListFragmentBase build() {
            ItemListFragment fragment = new ItemListFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
