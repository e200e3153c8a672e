package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.PTRLMRecyclerContainer;

/**
 * Binds AppListFragment to fragment_default_fix_recycler_view and reads tabDto from the arguments.
 */
public final class TabAppListFragment extends AppListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleRegistry = new org.androidannotations.api.view.OnViewChangedNotifier();

  private View rootView;

  /**
   * Runs inside onCreate before the superclass's onCreate, so tabDto is set by then.
   */
  private void initLifecycle(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    readArguments();
  }

  public static TabAppListFragmentBuilder newBuilder() {
    return new TabAppListFragmentBuilder();
  }

  private void readArguments() {
    Bundle args = getArguments();
    // Without a "tabDto" argument the field stays null, and a refresh requests nothing.
    if (args != null && args.containsKey("tabDto")) {
      tabDto = (CounterResponse) args.getSerializable("tabDto");
    }
  }

  /**
   * initRecyclerView runs only after both views are bound.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews container) {
    recyclerView = (RecyclerView) container.internalFindViewById(R.id.id_recycler_view);
    this.container = (PTRLMRecyclerContainer) container.internalFindViewById(R.id.id_pull_to_refresh_container);

    initRecyclerView();
  }

  public View findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier oldRegistry = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleRegistry);
    initLifecycle(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(oldRegistry);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) rootView = inflater.inflate(R.layout.fragment_default_fix_recycler_view, container, false);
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
    lifecycleRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static class TabAppListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<TabAppListFragmentBuilder, AppListFragment> {
    /**
     * Stored as Serializable under "tabDto", the key readArguments looks for.
     */
    public TabAppListFragmentBuilder withTabDto(CounterResponse tabDto) {
      args.putSerializable("tabDto", tabDto);
      return this;
    }

    public AppListFragment build() {
      AppListFragment fragment = new TabAppListFragment();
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
