/*
 * Declares the calls TokenUseCase forwards to. Most return Observables, but keyedTokens and
 * timestampMapper hand out a Func1 and an Action3, which TokenUseCase passes to its executor
 * methods.
 */
package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.RequestConfig;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import java.util.List;

import rx.Observable;
import rx.functions.Action3;
import rx.functions.Func1;

/**
 * IM account, member-cache and conversation calls of TokenUseCase; implemented by the data
 * layer's HxRepository.
 */
public interface TokenService {

    Func1<String, Observable<TokenResponse>> keyedTokens();

    Observable<TokenResponse> fetchToken(String associationId);

    /**
     * societyCode, pageSize and pageNumber are filled by TokenUseCase.checkAccount's text, version
     * and sorting.
     */
    Observable<Boolean> checkToken(String societyCode, int pageSize, int pageNumber);

    Observable<ChapterInfo> fetchTokenPair(String code, String userId);

    Observable<List<RequestConfig>> fetchTokenList(boolean connected);

    /**
     * Takes an option, a text and a timestamp in milliseconds, which are the arguments of
     * TokenUseCase.saveAccount.
     */
    Action3<String, String, Long> timestampMapper();

    Observable<TokenResponse> fetchTokenByKey(String associationId);

    Observable<TokenSecurityDTO> fetchPrimaryToken();

    Observable<TokenSecurityDTO> fetchSecondaryToken();

    Observable<TokenSecurityDTO> fetchTertiaryToken();
}
