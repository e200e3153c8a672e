package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

/**
 * Stateless shared error callback for the location report. Each error is cast and handed to a
 * no-op.
 */
final class IgnoreErrorAction implements Action1 {
  private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

  private IgnoreErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ManageFragment.ignoreError(((ErrorResult) error));
  }
}
