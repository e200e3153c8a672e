package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.DefaultRecord;

/**
 * Reads a serialized DefaultRecord from the arguments and binds the views of
 * fragment_default_load_more_recycler_view.
 */
public final class ItemListFragment extends com.alvilia.appstore.ui.fragment.ItemListFragmentBase implements d.a.a.b.a_2, d.a.a.b.b_2 {

    private final d.a.a.b.c_2 lifecycleHelper = new d.a.a.b.c_2();

    private android.view.View rootView;

    /**
     * Arguments are read before super.onCreate runs.
     */
    private void injectDependencies(android.os.Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        readArguments();
    }

    public static ItemListFragmentBuilder newBuilder() {
        return new ItemListFragmentBuilder();
    }

    /**
     * Without the itemDto key, item stays null and every later load that dereferences it throws.
     */
    private void readArguments() {
        android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("itemDto")) {
                item = (DefaultRecord) args.getSerializable("itemDto");
            }
        }
    }

    /**
     * initViews runs after both views are assigned.
     */
    @Override
    public void a(d.a.a.b.a_2 container) {
        recyclerView = (android.support.v7.widget.RecyclerView) container.findViewById(com.alvilia.appstore.R.id.id_recycler_view);
        loadMoreContainer = (com.galnobex.module.recycle.fix_container.LMRecyclerContainer) container.findViewById(com.alvilia.appstore.R.id.id_recycler_load_more_container);
        initViews();
    }

    @Override
    public android.view.View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The value returned here is passed back after super.onCreate. Keep this pairing around
        // the injection and the super call.
        d.a.a.b.c_2 origInjector = d.a.a.b.c_2.a(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(origInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view from the superclass takes precedence. The default layout is inflated only when
        // super returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(com.alvilia.appstore.R.layout.fragment_default_load_more_recycler_view, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.a((d.a.a.b.a_2) this);
    }

    /**
     * The key must be itemDto to match readArguments.
     */
    public static class ItemListFragmentBuilder extends d.a.a.a.b_2<ItemListFragmentBuilder, com.alvilia.appstore.ui.fragment.ItemListFragmentBase> {

        public ItemListFragmentBuilder setItem(DefaultRecord item) {
            a.putSerializable("itemDto", item);
            return this;
        }

        public ItemListFragmentBase a() {
            ItemListFragment fragment = new ItemListFragment();
            fragment.setArguments(a);
            return fragment;
        }

    }

}
