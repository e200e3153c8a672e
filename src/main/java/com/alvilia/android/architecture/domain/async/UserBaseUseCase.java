package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;

import java.util.Collection;

import javax.inject.Inject;

import rx.c.b_2;

public abstract class UserBaseUseCase extends BaseUseCase {
    @Inject
    public UserBaseUseCase(BackgroundExecutor postExecutionThread, LocalCache localCache,
                           ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }


    /**
     * fetchUserNames and fetchUserIds share one signature, so calling the wrong one still
     * compiles.
     */
    public abstract void fetchUserNames(b_2<Collection<String>> processor, b_2<ErrorResult> error);

    public abstract void fetchUserIds(b_2<Collection<String>> processor, b_2<ErrorResult> error);

    /**
     * Tasks are looked up by account name string, not by a numeric id.
     */
    public abstract void fetchUserTasks(String accountName, b_2<Collection<DownloadTask>> processor, b_2<ErrorResult> error);

}
