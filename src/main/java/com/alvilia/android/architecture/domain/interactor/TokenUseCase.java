/*
 * Runs TokenService work through three superclass paths: executeObservable for calls that already
 * return an Observable, executeAction3 for the Action3 from timestampMapper, and
 * executeDeferredWithArg for the Func1 from keyedTokens. Method names here differ from the service
 * methods they reach.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.RequestConfig;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.android.architecture.domain.service.TokenService;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * IM account, member and conversation calls over TokenService. Each method forwards its
 * arguments in order to one service call.
 */
public class TokenUseCase extends CategoryRepository {

    private final TokenService repository;

    @Inject
    public TokenUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                        ErrorHandler errorHandler, TokenService repository) {
        super(backgroundExecutor, localCache, errorHandler);
        this.repository = repository;
    }

    @Override
    public void checkAccount(String text, int version, int sorting, Action1<Boolean> processor, Action1<ErrorResult> error) {
        // text, version and sorting land in checkToken's societyCode, pageSize and pageNumber
        // slots, in that order.
        executeObservable(repository.checkToken(text, version, sorting), processor, errorActionFor(error));
    }

    @Override
    public void saveAccount(String option, String text, long timestampMs) {
        // The only method with no callbacks. The three values go with the Action3 to
        // executeAction3, timestampMs is boxed to Long, and errorActionFor gets null because there
        // is no error callback to give it.
        executeAction3(repository.timestampMapper(), option, text, timestampMs, errorActionFor(null));
    }

    @Override
    public void fetchConfigs(boolean text, Action1<Collection<RequestConfig>> processor, Action1<ErrorResult> error) {
        // The boolean becomes fetchTokenList's connected flag, and the List that call yields
        // reaches a processor typed for Collection.
        executeObservable(repository.fetchTokenList(text), processor, errorActionFor(error));
    }

    /**
     * error takes the raw Throwable, so it is not passed through errorActionFor.
     */
    @Override
    public void fetchChapter(String sourceUrl, String contentUrl, Action1<ChapterInfo> processor, Action1<Throwable> error) {
        // sourceUrl goes in as code and contentUrl as userId.
        executeObservable(repository.fetchTokenPair(sourceUrl, contentUrl), processor, error);
    }

    @Override
    public void fetchToken(String secret, Action1<TokenResponse> processor, Action1<ErrorResult> error) {
        executeObservable(repository.fetchToken(secret), processor, errorActionFor(error));
    }

    @Override
    public void fetchSecurity(Action1<TokenSecurityDTO> processor, Action1<ErrorResult> error) {
        executeObservable(repository.fetchPrimaryToken(), processor, errorActionFor(error));
    }

    @Override
    public void refreshToken(String secret, Action1<TokenResponse> processor, Action1<ErrorResult> error) {
        // Takes the same argument as fetchToken but is routed to fetchTokenByKey.
        executeObservable(repository.fetchTokenByKey(secret), processor, errorActionFor(error));
    }

    @Override
    public void refreshSecurity(Action1<TokenSecurityDTO> processor, Action1<ErrorResult> error) {
        executeObservable(repository.fetchSecondaryToken(), processor, errorActionFor(error));
    }

    @Override
    public void revokeToken(String secret, Action1<TokenResponse> processor, Action1<ErrorResult> error) {
        // keyedTokens is not applied here; the function and the secret go to
        // executeDeferredWithArg separately, so the Observable is created inside that call.
        executeDeferredWithArg(repository.keyedTokens(), secret, processor, errorActionFor(error));
    }

    @Override
    public void revokeSecurity(Action1<TokenSecurityDTO> processor, Action1<ErrorResult> error) {
        // fetchSecurity, refreshSecurity and revokeSecurity map to the primary, secondary and
        // tertiary calls respectively, and none of them takes arguments.
        executeObservable(repository.fetchTertiaryToken(), processor, errorActionFor(error));
    }
}
