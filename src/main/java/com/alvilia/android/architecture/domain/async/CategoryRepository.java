/*
 * Declares account, config, chapter and token operations that a concrete subclass implements over
 * BaseUseCase. The constructor is protected, so only subclasses create instances. Most methods
 * return void and report through a processor and an Action1<ErrorResult>.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.RequestConfig;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class CategoryRepository extends BaseUseCase {

    @Inject
    protected CategoryRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                                 ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void checkAccount(String text, int version, int sorting, Action1<Boolean> processor, Action1<ErrorResult> error);

    /**
     * saveAccount takes neither a processor nor an error callback, so the caller sees neither
     * success nor failure through this interface.
     */
    public abstract void saveAccount(String option, String text, long timestampMs);

    public abstract void fetchConfigs(boolean text, Action1<Collection<RequestConfig>> processor, Action1<ErrorResult> error);

    /**
     * fetchChapter is the only method here whose error callback takes a raw Throwable instead of
     * an ErrorResult, so an ErrorResult handler cannot be reused for it.
     */
    public abstract void fetchChapter(String sourceUrl, String contentUrl, Action1<ChapterInfo> processor, Action1<Throwable> error);

    /**
     * Token and security calls come in fetch, refresh and revoke triples. The token calls take a
     * secret and yield a TokenResponse; the security calls take no input and yield a
     * TokenSecurityDTO.
     */
    public abstract void fetchToken(String secret, Action1<TokenResponse> processor, Action1<ErrorResult> error);

    public abstract void fetchSecurity(Action1<TokenSecurityDTO> processor, Action1<ErrorResult> error);

    public abstract void refreshToken(String secret, Action1<TokenResponse> processor, Action1<ErrorResult> error);

    public abstract void refreshSecurity(Action1<TokenSecurityDTO> processor, Action1<ErrorResult> error);

    public abstract void revokeToken(String secret, Action1<TokenResponse> processor, Action1<ErrorResult> error);

    public abstract void revokeSecurity(Action1<TokenSecurityDTO> processor, Action1<ErrorResult> error);
}
