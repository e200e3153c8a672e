/*
 * Concrete ScreenshotListFragment that reads the itemId and serviceId arguments and inflates the
 * detail recycler layout. Before calling initRecyclerView it binds only the recycler view.
 * onCreate installs this fragment's OnViewChangedNotifier while it registers itself and reads
 * arguments, then restores the previous one. onViewCreated fires that notifier, which leads to
 * onViewChanged. The nested builder writes the same "itemId" and "serviceId" keys that
 * readArguments reads.
 */
package com.alvilia.appstore.ui.fragment;

public final class ScreenshotDetailFragment extends com.alvilia.appstore.ui.fragment.ScreenshotListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the listener registered in onCreate and is notified from onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private android.view.View rootView;

    private void injectDependencies(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    public static ScreenshotDetailFragmentBuilder newBuilder() {
        return new ScreenshotDetailFragmentBuilder();
    }

    private void readArguments() {
        android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("itemId")) {
                // An absent key leaves itemId at its current value, which is 0 on a new instance.
                itemId = args.getInt("itemId");
            }
            if (args.containsKey("serviceId")) {
                // Without the key, serviceId stays null, and onEmptyShown passes it straight to
                // loadAppByName.
                serviceId = args.getString("serviceId");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        // Unlike the comment and item list screens, no load-more container is bound here; only the
        // recycler is.
        recyclerView = (android.support.v7.widget.RecyclerView) container.internalFindViewById(com.alvilia.appstore.R.id.id_recycler_view);
        initRecyclerView();
    }

    public android.view.View findViewById(int id) {
        // Returns null while no view exists, that is, before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier origInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(origInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Default layout, used when the superclass returns no view.
            rootView = inflater.inflate(com.alvilia.appstore.R.layout.fragment_detail_recycler_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, which first removes any full-screen pager from
        // the window.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static class ScreenshotDetailFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ScreenshotDetailFragmentBuilder, com.alvilia.appstore.ui.fragment.ScreenshotListFragment> {

        public ScreenshotDetailFragmentBuilder setItemId(int itemId) {
            args.putInt("itemId", itemId);
            return this;
        }

        public ScreenshotDetailFragmentBuilder setServiceId(String serviceId) {
            args.putString("serviceId", serviceId);
            return this;
        }

        /**
         * Returns the concrete subclass typed as ScreenshotListFragment, with the collected
         * arguments attached.
         */
        public ScreenshotListFragment build() {
            ScreenshotDetailFragment fragment = new ScreenshotDetailFragment();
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
