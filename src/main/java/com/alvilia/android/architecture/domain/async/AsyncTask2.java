package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.PostExecutionThread;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.android.architecture.domain.params.TaskResult;

import rx.functions.Action1;

/**
 * Unlike AsyncUseCase, the error callback takes a raw Throwable, so it can go straight to the
 * execute helpers without errorActionFor.
 */
public abstract class AsyncTask2 extends BaseUseCase{
    protected AsyncTask2(ThreadExecutor executor, PostExecutionThread localCache, ErrorHandler errorHandleri) {
        super(executor, localCache, errorHandleri);
    }

    public abstract void executeTask(Action1<TaskResult> onSuccess, Action1<Throwable> onError);

}
