package com.alvilia.appstore.ui.fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;

import rx.functions.Action1;

/**
 * Rx success callback for the user-info request. It casts the result to UserInfoResponse and
 * passes the image options on to ManageFragment.
 */
final class UserInfoAction implements Action1 {
  private final ManageFragment owner;
  private final DisplayImageOptions displayOptions;

  private UserInfoAction(ManageFragment owner, DisplayImageOptions displayOptions) {
    this.owner = owner;
    this.displayOptions = displayOptions;
  }

  public static Action1 create(ManageFragment owner, DisplayImageOptions displayOptions) {
    return new UserInfoAction(owner, displayOptions);
  }

  @Override
  public void call(Object result) {
    owner.onUserInfoLoaded(displayOptions, ((UserInfoResponse) result));
  }
}
