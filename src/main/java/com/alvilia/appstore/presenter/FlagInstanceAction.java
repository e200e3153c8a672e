/*
 * Keeps no state, so one shared instance serves every caller; each value is cast to Boolean and
 * passed to the static AppListPresenter2.ignore.
 */
package com.alvilia.appstore.presenter;

import rx.functions.Action1;

final class FlagInstanceAction implements Action1 {

  private static final FlagInstanceAction instance = new FlagInstanceAction();

  private FlagInstanceAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object value) {
    AppListPresenter2.ignore((Boolean) value);
  }
}
