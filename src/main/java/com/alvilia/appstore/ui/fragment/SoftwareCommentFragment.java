/*
 * Concrete SoftwareCommentBaseFragment that reads serviceId and itemId and inflates the comment
 * layout. Before calling initRecyclerView it binds the recycler, the load-more container and the
 * no-comments tip. onCreate installs this fragment's OnViewChangedNotifier while it registers
 * itself and reads arguments, then restores the earlier notifier. onViewCreated fires that
 * notifier so onViewChanged runs once the view exists. The builder stores the same keys that
 * readArguments looks up.
 */
package com.alvilia.appstore.ui.fragment;

public final class SoftwareCommentFragment extends com.alvilia.appstore.ui.fragment.SoftwareCommentBaseFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Receives the registration from onCreate and is fired in onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private android.view.View rootView;

    private void injectDependencies(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    public static SoftwareCommentFragmentBuilder newBuilder() {
        return new SoftwareCommentFragmentBuilder();
    }

    private void readArguments() {
        android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("serviceId")) {
                // Absent keys leave the fields unchanged: serviceId stays null and itemId stays 0
                // on a new instance.
                serviceId = args.getString("serviceId");
            }
            if (args.containsKey("itemId")) {
                itemId = args.getInt("itemId");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        recyclerView = (android.support.v7.widget.RecyclerView) container.internalFindViewById(com.alvilia.appstore.R.id.id_recycler_view);
        loadMoreContainer = (com.galnobex.module.recycle.fix_container.LMRecyclerContainer) container.internalFindViewById(com.alvilia.appstore.R.id.id_recycler_load_more_container);
        // Bound along with the container before initRecyclerView, since showApps toggles both.
        noCommentsView = container.internalFindViewById(com.alvilia.appstore.R.id.no_comments_tips);
        initRecyclerView();
    }

    public android.view.View findViewById(int id) {
        // Returns null whenever rootView is cleared, before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swapped in so the registration below goes to this fragment's own notifier.
        org.androidannotations.api.view.OnViewChangedNotifier origInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate, so the swap covers only this fragment's own creation.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(origInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Default layout, used when the superclass returns null.
            rootView = inflater.inflate(com.alvilia.appstore.R.layout.software_comment_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById stops returning views from the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static class SoftwareCommentFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<SoftwareCommentFragmentBuilder, com.alvilia.appstore.ui.fragment.SoftwareCommentBaseFragment> {

        public SoftwareCommentFragmentBuilder setServiceId(String serviceId) {
            args.putString("serviceId", serviceId);
            return this;
        }

        public SoftwareCommentFragmentBuilder setItemId(int itemId) {
            args.putInt("itemId", itemId);
            return this;
        }

        /**
         * Returns the concrete subclass typed as its base, carrying the collected arguments.
         */
        public SoftwareCommentBaseFragment build() {
            SoftwareCommentFragment fragment = new SoftwareCommentFragment();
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
