package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

/**
 * Rx error callback. It casts the error to ErrorResult and forwards it to
 * ManageFragment.onUserInfoError, which shows the signed-out header.
 */
final class ErrorAction implements Action1 {
  private final ManageFragment owner;

  private ErrorAction(ManageFragment owner) {
    this.owner = owner;
  }

  public static Action1 create(ManageFragment owner) {
    return new ErrorAction(owner);
  }

  @Override
  public void call(Object error) {
    owner.onUserInfoError(((ErrorResult) error));
  }
}
