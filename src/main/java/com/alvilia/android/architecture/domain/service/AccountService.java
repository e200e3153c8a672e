/*
 * Declares account operations as RxJava Observables, so an implementation returns a stream for the
 * caller to subscribe to. Thirteen of the nineteen methods yield a TokenResponse; the rest yield a
 * Credentials list, LoginStateResponse, UserResponse, UserInfo, UserInfoResponse or
 * ToggleResponse. Every parameter is a String, so the compiler cannot catch swapped arguments.
 */
package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.params.Credentials;
import com.alvilia.android.architecture.domain.params.LoginStateResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.ToggleResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;
import com.alvilia.android.architecture.domain.params.UserResponse;

import java.util.List;

import rx.Observable;

/**
 * Account calls of BookUseCase; implemented by the data layer's UserCenterRemoteRepository.
 */
public interface AccountService {

    /**
     * The only method without parameters.
     */
    Observable<List<Credentials>> fetchAccounts();

    Observable<TokenResponse> fetchAccount(String deviceCode);

    Observable<TokenResponse> fetchAccountPair(String mobile, String type);

    Observable<TokenResponse> fetchAccountTriple(String deviceCode, String appId, String token);

    Observable<TokenResponse> fetchAccountQuad(String appId, String userName, String passwd, String sms);

    /**
     * Takes five Strings, more than any other method here, and is the only one yielding
     * LoginStateResponse.
     */
    Observable<LoginStateResponse> createAccount(String deviceCode, String appId, String token, String type, String openId);

    Observable<TokenResponse> fetchAccountByKey(String key);

    Observable<TokenResponse> fetchAccountByKeyPair(String key, String captcha);

    /**
     * appId comes last here, while fetchAccountTriple places it second and
     * fetchAccountByNameTriple places it first.
     */
    Observable<TokenResponse> fetchAccountByKeyTriple(String key, String passwd, String appId);

    Observable<UserResponse> fetchBalance(String appId);

    Observable<TokenResponse> fetchAccountByName(String key, String name);

    Observable<TokenResponse> fetchAccountByNameTriple(String appId, String phone, String captcha);

    Observable<UserInfo> fetchLedger(String appId);

    Observable<TokenResponse> fetchLedgerPair(String appId, String gender);

    Observable<UserInfoResponse> fetchHistoryEntry(String key);

    Observable<TokenResponse> fetchHistoryPair(String deviceCode, String session);

    Observable<ToggleResponse> fetchLimits(String appId);

    Observable<TokenResponse> fetchLimitsPair(String token, String content);

    Observable<TokenResponse> fetchSummaryPair(String token, String headIconHash);
}
