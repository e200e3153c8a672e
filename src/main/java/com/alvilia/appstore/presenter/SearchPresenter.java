/*
 * Connects an AsyncUseCase to an ErrorView. search wires the use case's results to private
 * handlers that draw on the attached view, while searchAdvanced and searchKeyword hand the
 * caller's own callbacks straight through, so their results never touch the view. The start, stop
 * and destroy hooks do no work and leave the view attached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.ParamsLoadView;

import rx.functions.Action1;

import javax.inject.Inject;

public class SearchPresenter {
  private final AsyncUseCase repository;
  
  private ErrorView view;
  
  @Inject
  public SearchPresenter(AsyncUseCase paramAsyncUseCase) {
    this.repository = paramAsyncUseCase;
  }
  
  private void showError(ErrorResult paramErrorResult) {
    // No null check here, so setView must have been called before a search fails, or this throws
    // NullPointerException.
    this.view.showBanner(paramErrorResult);
  }
  
  private void showSearchResult(TokenResponse paramTokenResponse) {
    // A token result is shown only when the view implements ParamsLoadView; otherwise it is
    // dropped.
    if (this.view != null && this.view instanceof ParamsLoadView)
      ((ParamsLoadView)this.view).showParams(paramTokenResponse); 
  }
  
  public void destroy() {}
  
  public void search(String paramString1, String paramString2) {
    this.repository.loadByTwoKeys(paramString1, paramString2, o -> showSearchResult((TokenResponse)o), o1 -> showError((ErrorResult)o1));
  }
  
  public void searchAdvanced(String paramString1, String p2, String p3, String paramString3, Action1<TokenResponse> paramAction1, Action1<ErrorResult> paramAction11) {
    this.repository.loadDetails(paramString1, p2, p3, paramString3, paramAction1, paramAction11);
  }
  
  public void searchKeyword(String paramString, Action1<UserInfoResponse> paramAction1, Action1<ErrorResult> paramAction11) {
    this.repository.deleteAll(paramString, paramAction1, paramAction11);
  }
  
  public void setView(ErrorView paramErrorView) {
    this.view = paramErrorView;
  }
  
  public void start() {}
  
  public void stop() {}
}
