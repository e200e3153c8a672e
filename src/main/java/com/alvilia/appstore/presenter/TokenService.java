/*
 * Injectable front for the security calls of a CategoryRepository: fetchToken, refreshToken and
 * revokeToken pass their callbacks unchanged to fetchSecurity, refreshSecurity and revokeSecurity
 * respectively. All three report a TokenSecurityDTO on success and an ErrorResult on failure, and
 * the service keeps no state between calls.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

import javax.inject.Inject;

public class TokenService {
  private final CategoryRepository repository;
  
  @Inject
  public TokenService(CategoryRepository paramCategoryRepository) {
    this.repository = paramCategoryRepository;
  }

  public void fetchToken(Action1<TokenSecurityDTO> success, Action1<ErrorResult> error){
    this.repository.fetchSecurity(success, error);
  }
  public void refreshToken(Action1<TokenSecurityDTO> success, Action1<ErrorResult> error){
    this.repository.refreshSecurity(success, error);
  }
  public void revokeToken(Action1<TokenSecurityDTO> success, Action1<ErrorResult> error){
    this.repository.revokeSecurity(success, error);
  }
}
