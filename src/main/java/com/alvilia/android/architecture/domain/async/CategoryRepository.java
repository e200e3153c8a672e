package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.ConfigItem;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import java.util.Collection;

import javax.inject.Inject;

import rx.c.b_2;

public abstract class CategoryRepository extends BaseUseCase {

    @Inject
    protected CategoryRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                                 ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void checkAccount(String text, int version, int sorting, b_2<Boolean> processor, b_2<ErrorResult> error);

    /**
     * Returns void and takes neither a processor nor an error argument, so callers get no outcome
     * back.
     */
    public abstract void saveAccount(String option, String text, long timestampMs);

    public abstract void fetchConfigs(boolean text, b_2<Collection<ConfigItem>> processor, b_2<ErrorResult> error);

    /**
     * The error argument here is typed on Throwable, unlike every other method in this class,
     * which uses ErrorResult.
     */
    public abstract void fetchChapter(String sourceUrl, String contentUrl, b_2<ChapterInfo> processor, b_2<Throwable> error);

    /**
     * Token calls take a secret and yield a TokenResponse; each has a security twin that takes
     * nothing and yields a TokenSecurityDTO.
     */
    public abstract void fetchToken(String secret, b_2<TokenResponse> processor, b_2<ErrorResult> error);

    public abstract void fetchSecurity(b_2<TokenSecurityDTO> processor, b_2<ErrorResult> error);

    /**
     * Refresh and revoke repeat the fetch signatures exactly, so calling the wrong one still
     * compiles.
     */
    public abstract void refreshToken(String secret, b_2<TokenResponse> processor, b_2<ErrorResult> error);

    public abstract void refreshSecurity(b_2<TokenSecurityDTO> processor, b_2<ErrorResult> error);

    public abstract void revokeToken(String secret, b_2<TokenResponse> processor, b_2<ErrorResult> error);

    public abstract void revokeSecurity(b_2<TokenSecurityDTO> processor, b_2<ErrorResult> error);
}
