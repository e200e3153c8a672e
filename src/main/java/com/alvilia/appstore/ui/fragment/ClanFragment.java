/*
 * Binds TeamFragment's views by hand through the AndroidAnnotations notifier API. onCreate
 * installs this fragment's own OnViewChangedNotifier around super.onCreate, so the listener
 * registered in injectViews attaches to it, and then restores the previous notifier. onCreateView
 * keeps the root view, inflating fragment_association when the superclass returns none.
 * onViewCreated then fires the notifier, and onViewChanged finds the base-class views through
 * internalFindViewById, which searches that root. onActivityResult forwards TeamFragment's two
 * request codes to its handlers.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 *
 * 主要功能：战队页面的视图注入
 */
public final class ClanFragment extends TeamFragment implements HasViews, OnViewChangedListener  {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Set in onCreateView and cleared in onDestroyView; while it is null, findViewById returns null
   * for every id.
   */
  private View rootView;

  private void injectViews(Bundle savedInstanceState) {
    // Registers on whatever notifier is current, which onCreate has just set to injector.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Runs after onViewCreated, and the base-class view fields stay null until then.
   * initRecyclerView comes last so it sees the bound views.
   */
  @Override public void onViewChanged(HasViews container) {
    titleView = (TextView) container.internalFindViewById(R.id.id_text_title);
    ptrContainer = (PTRRecyclerContainer) container.internalFindViewById(R.id.pull_to_refresh_view);
    recyclerView = (RecyclerView) container.internalFindViewById(R.id.recycler_view);
    createButton = (Button) container.internalFindViewById(R.id.tool_bar_right_button);
    // The toolbar button may be missing from the layout, so its click handler is only attached
    // when the view was found.
    if (createButton != null) {
      createButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          onCreateButtonClick();
        }
      });
    }
    // Must run after the lookups above, since it reads the fields they set.
    initRecyclerView();
  }

  public View findViewById(final int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 8888 is the request code TeamFragment uses to open a clan's detail screen, and 33 the one
      // it uses to open clan creation.
      case 8888:
        onAssociationReturn();
        break;
      case 33:
        handleCreateResult(resultCode);
        break;
      default:
    }
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaced, which is put back once super.onCreate has
    // run.
    final OnViewChangedNotifier parent = OnViewChangedNotifier.replaceNotifier(injector);
    injectViews(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(parent);
  }

  @Nullable @Override
  public View onCreateView(
      final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Fallback layout, used only when the superclass supplies no view.
      rootView = inflater.inflate(R.layout.fragment_association, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Cleared before super so that lookups during teardown return null instead of stale views.
    rootView = null;
    super.onDestroyView();
  }

  @Override public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the base setup, so onViewChanged binds views that are fully created.
    injector.notifyViewChanged(this);
  }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
