package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.appstore.R;

/**
 * Binds ManageFragment to the fragment_manage layout and wires its click handlers.
 */
public final class BindableManageFragment extends ManageFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleRegistry = new org.androidannotations.api.view.OnViewChangedNotifier();

  private View rootView;

  private void initLifecycle(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  public static ManageFragmentBuilder newBuilder() {
    return new ManageFragmentBuilder();
  }

  /**
   * Runs from onViewCreated once the view exists. Any lookup may return null, so listeners are
   * attached only to views that were found. initData comes last because it uses the bound scroll
   * view, login button and header views.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews container) {
    updateLabelView = (TextView) container.internalFindViewById(R.id.id_text_view_update_message);
    avatarView = (ImageView) container.internalFindViewById(R.id.id_image_view_manager_user_pic);
    scrollView = (NestedScrollView) container.internalFindViewById(R.id.id_scroll_view_manage_load);
    appIconView = (ImageView) container.internalFindViewById(R.id.id_image_view_manage_app_icon);
    showMoreView = (ImageView) container.internalFindViewById(R.id.id_image_view_manage_show_more);
    loginButton = (Button) container.internalFindViewById(R.id.login_btn);
    updateCountView = (TextView) container.internalFindViewById(R.id.id_text_view_update_item_number);
    nicknameView = (TextView) container.internalFindViewById(R.id.id_text_view_manage_user_name);
    if (loginButton != null) {
      loginButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.loginButtonClicked();
        }
      });
    }
    if (avatarView != null) {
      avatarView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.openUserCenter();
        }
      });
    }
    View view;
    view = container.internalFindViewById(R.id.id_include_manage_update_item);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.openGameUpdate();
        }
      });
    }
    view = container.internalFindViewById(R.id.id_text_view_manage_tab_collection);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.onTabClick(v);
        }
      });
    }
    view = container.internalFindViewById(R.id.id_text_view_manage_tab_uninstall);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.onTabClick(v);
        }
      });
    }
    view = container.internalFindViewById(R.id.id_text_view_manage_tab_package);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.onTabClick(v);
        }
      });
    }
    view = container.internalFindViewById(R.id.id_text_view_manage_tab_settings);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.onTabClick(v);
        }
      });
    }
    view = container.internalFindViewById(R.id.id_text_view_manage_tab_download);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          BindableManageFragment.this.onTabClick(v);
        }
      });
    }
    super.initData();
  }

  /**
   * Returns null before onCreateView and after onDestroyView.
   */
  public View findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  /**
   * This fragment's registry is made current during onCreate, and initLifecycle registers the
   * fragment with it. The previous registry is put back after super.onCreate returns.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier oldRegistry = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleRegistry);
    initLifecycle(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(oldRegistry);
  }

  /**
   * Inflates fragment_manage only when the superclass supplies no view.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) rootView = inflater.inflate(R.layout.fragment_manage, container, false);
    return rootView;
  }

  /**
   * Cleared before super so findViewById returns null once the view is gone.
   */
  @Override
  public void onDestroyView() {
    rootView = null;
    super.onDestroyView();
  }

  /**
   * Views are bound only after the superclass has handled the new view.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  /**
   * Creates a BindableManageFragment carrying the collected arguments.
   */
  public static class ManageFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ManageFragmentBuilder, ManageFragment> {
    public ManageFragment build() {
      ManageFragment fragment = new BindableManageFragment();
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
