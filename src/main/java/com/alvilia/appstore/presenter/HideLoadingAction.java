package com.alvilia.appstore.presenter;

import rx.functions.Action1;

final class HideLoadingAction implements Action1 {
  // stateless, so a single shared instance is handed out
  private static final HideLoadingAction instance = new HideLoadingAction();

  private HideLoadingAction() {}
  
  public static Action1 getInstance() {
    return instance;
  }
  
  @Override
  public void call(Object paramObject) {
    // No presenter is needed because the Boolean goes to a static AppListPresenter method. Emitted
    // values must be Booleans.
    AppListPresenter.noopBoolean((Boolean)paramObject);
  }
}
