/*
 * Abstract use case with a single operation, executeTask, which reports a CountResponse on success
 * or a raw Throwable on failure, unlike AsyncUseCase's ErrorResult callbacks. The constructor
 * forwards the executor, cache and error handler unchanged to BaseUseCase.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.CountResponse;

import rx.functions.Action1;

public abstract class AsyncTask2 extends BaseUseCase{
    protected AsyncTask2(BackgroundExecutor executor, LocalCache localCache, ErrorHandler errorHandleri) {
        super(executor, localCache, errorHandleri);
    }

    public abstract void executeTask(Action1<CountResponse> onSuccess, Action1<Throwable> onError);

}
