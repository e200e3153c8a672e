/*
 * Adapts an AccountService to the callback methods declared by AsyncUseCase. Each override calls
 * one service method with its string arguments in the order received. It then hands the returned
 * value, the success callback and the error callback to the inherited executeObservable. The error
 * callback always goes through the inherited errorActionFor first, so callers supply a plain
 * Action1<ErrorResult> and the base class decides how errors are wrapped. Besides the service
 * reference the class holds no state of its own, so its methods can be called in any order.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.service.AccountService;
import com.alvilia.android.architecture.domain.params.Credentials;
import com.alvilia.android.architecture.domain.params.LoginStateResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.ToggleResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;
import com.alvilia.android.architecture.domain.params.UserResponse;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class BookUseCase extends AsyncUseCase {

  /**
   * The only service this class calls; every override reads it while building its request, so it
   * must be set before any method runs.
   */
  AccountService repository;

  /**
   * The injector supplies all four arguments; the first three go unchanged to AsyncUseCase, and
   * only the service is kept here.
   */
  @Inject
  public BookUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                     ErrorHandler errorHandler, AccountService repository) {
    super(backgroundExecutor, localCache, errorHandler);
    this.repository = repository;
  }

  /**
   * The five strings reach createAccount in the same order. This is the only method here whose
   * success callback takes a LoginStateResponse.
   */
  @Override
  public void loadSearchResults(String param1,
                                String param2,
                                String param3,
                                String param4,
                                String param5,
      Action1<LoginStateResponse> loginStateResponseAction1, Action1<ErrorResult> errorResultAction1) {
    // The service method runs on the caller's thread while the argument list is evaluated; only
    // what happens to its return value is left to executeObservable.
    executeObservable(repository.createAccount(param1, param2, param3, param4, param5),
        loginStateResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * The four keys pass to fetchAccountQuad in order. Since every parameter is a String, swapping
   * two of them at a call site still compiles.
   */
  @Override
  public void loadDetails(String param1,
                          String param2,
                          String param3,
                          String param4,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {

    executeObservable(repository.fetchAccountQuad(param1, param2, param3, param4),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * The three keys go to fetchAccountTriple in order, and the success callback, named
   * settingsBeanAction1, receives a TokenResponse.
   */
  @Override
  public void loadByThreeKeys(String param1,
                              String param2,
                              String param3,
      Action1<TokenResponse> settingsBeanAction1, Action1<ErrorResult> errorResultAction1) {

    executeObservable(repository.fetchAccountTriple(param1, param2, param3),
        settingsBeanAction1,
        errorActionFor(errorResultAction1));
  }

  @Override
  public void loadByTwoKeys(String param1,
                            String param2,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccountPair(param1, param2),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  @Override
  public void loadByKey(String param1,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccount(param1),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * Takes no keys, so every call issues the same fetchAccounts request; the callback gets the
   * whole List<Credentials> in one value.
   */
  @Override
  public void loadList(Action1<List<Credentials>> listAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccounts(),
        listAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * The three strings reach fetchAccountByKeyTriple unchanged, with a TokenResponse delivered on
   * success.
   */
  @Override
  public void updateRecord(String param1,
                           String param2,
                           String param3,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccountByKeyTriple(param1, param2, param3),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  @Override
  public void updateByKey(String param1,
                          String param2,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccountByKeyPair(param1, param2),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * The single key goes to fetchLedger, whose result reaches the callback as a UserInfo rather
   * than a TokenResponse.
   */
  @Override
  public void updateSingle(String param1, Action1<UserInfo> userInfoAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchLedger(param1),
        userInfoAction1,
        errorActionFor(errorResultAction1));
  }

  @Override
  public void deleteRecord(String param1,
                           String param2,
                           String param3,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccountByNameTriple(param1, param2, param3),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  @Override
  public void deleteByKey(String param1,
                          String param2,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccountByName(param1, param2),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * One key goes to fetchHistoryEntry, and the success value is a UserInfoResponse.
   */
  @Override
  public void deleteAll(String param1, Action1<UserInfoResponse> userInfoResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchHistoryEntry(param1),
        userInfoResponseAction1,
        errorActionFor(errorResultAction1));
  }

  @Override
  public void saveRecord(String param1,
                         String param2,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchLedgerPair(param1, param2),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * The user string is the only argument fetchAccountByKey receives.
   */
  @Override
  public void saveByKey(String user,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAccountByKey(user),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * startData and endData go to fetchHistoryPair in that order. Both are Strings, so a caller that
   * swaps them still compiles and sends the range reversed.
   */
  @Override
  public void syncRecord(String startData, String endData,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchHistoryPair(startData, endData),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * The user string goes to fetchBalance, and the success callback receives a UserResponse.
   */
  @Override
  public void syncByKey(String user, Action1<UserResponse> userResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchBalance(user),
        userResponseAction1,
        errorActionFor(errorResultAction1));
  }

  @Override
  public void searchRecord(String user, String n, Action1<TokenResponse> tokenResponseAction1,
                           Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchLimitsPair(user, n),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * The user string goes to fetchLimits, and a ToggleResponse is delivered on success.
   */
  @Override
  public void searchByKey(String user, Action1<ToggleResponse> toggleResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchLimits(user),
        toggleResponseAction1,
        errorActionFor(errorResultAction1));
  }

  /**
   * user and email go to fetchSummaryPair in that order, with a TokenResponse on success.
   */
  @Override
  public void archiveRecord(String user, String email,
      Action1<TokenResponse> tokenResponseAction1, Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchSummaryPair(user, email),
        tokenResponseAction1,
        errorActionFor(errorResultAction1));
  }


}
