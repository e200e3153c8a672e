/*
 * Declares user lookup operations that a concrete subclass implements over BaseUseCase. Names and
 * ids both arrive as collections of plain Strings, so their types cannot tell them apart.
 * fetchUserTasks takes an account name and yields DownloadTask items, and failures go to an
 * Action1<ErrorResult>.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class UserBaseUseCase extends BaseUseCase {
    @Inject
    public UserBaseUseCase(BackgroundExecutor postExecutionThread, LocalCache localCache,
                           ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }


    public abstract void fetchUserNames(Action1<Collection<String>> processor, Action1<ErrorResult> error);

    public abstract void fetchUserIds(Action1<Collection<String>> processor, Action1<ErrorResult> error);

    public abstract void fetchUserTasks(String accountName, Action1<Collection<DownloadTask>> processor, Action1<ErrorResult> error);

}
