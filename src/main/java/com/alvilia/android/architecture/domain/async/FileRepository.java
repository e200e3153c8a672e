/*
 * Declares a file upload that a concrete subclass implements over BaseUseCase, with a protected
 * constructor so only subclasses instantiate it. The upload's TokenResponse goes to the processor
 * and failures go to the error callback. The caller can keep the returned rx Subscription and call
 * unsubscribe on it once the result is no longer wanted.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.TokenResponse;

import java.io.File;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.Subscription;

public abstract class FileRepository extends BaseUseCase {

    @Inject
    protected FileRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                             ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    /**
     * The only method in these repositories that returns a value, a Subscription, in addition to taking
     * processor and error arguments.
     */
    public abstract Subscription uploadFile(File originalFilename, String filename,
                                 Action1<TokenResponse> processor, Action1<ErrorResult> error);
}
