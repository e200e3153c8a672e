/*
 * Declares one operation, fetchUpdates, that a concrete subclass implements over BaseUseCase. It
 * takes no input and returns void. It passes a collection of UpdateInfo to the processor or an
 * ErrorResult to the error callback.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.UpdateInfo;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class FeedBaseUseCase extends BaseUseCase {
    @Inject
    public FeedBaseUseCase(BackgroundExecutor postExecutionThread, LocalCache localCache,
                           ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }


    public abstract void fetchUpdates(Action1<Collection<UpdateInfo>> processor, Action1<ErrorResult> error);

}
