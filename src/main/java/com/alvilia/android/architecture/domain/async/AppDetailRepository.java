/*
 * Declares the asynchronous operations over media items, download tasks and download records that
 * a concrete subclass implements on top of BaseUseCase. Each method returns void. The methods that
 * take callbacks report success to a processor and failure to an Action1<ErrorResult>. Unlike its
 * sibling use cases, the constructor takes a ThreadExecutor rather than a BackgroundExecutor, so
 * dependency wiring must supply that type.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.MediaItem;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class AppDetailRepository extends BaseUseCase {

    @Inject
    public AppDetailRepository(ThreadExecutor postExecutionThread, LocalCache localCache,
                               ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void fetchMediaItems(boolean condition, Action1<Collection<MediaItem>> processor, Action1<ErrorResult> error);

    public abstract void fetchDownloadTask(int taskId, Action1<DownloadTaskDto> processor,
                                           Action1<ErrorResult> error);

    public abstract void fetchRecord(String libraryId, Action1<DownloadRecord> processor, Action1<ErrorResult> error);

    public abstract void fetchAllRecords(Action1<Collection<DownloadRecord>> processor, Action1<ErrorResult> error);

    /**
     * The processor is typed Action1<Void>, so the only value it can ever receive is null; it
     * signals completion, not data.
     */
    public abstract void updateProgress(Map<String, Integer> map, Action1<Void> processor, Action1<ErrorResult> error);

    public abstract void saveRecord(DownloadRecord record, Action1<Boolean> processor,
                                    Action1<ErrorResult> error);

    public abstract void updateTask(DownloadTask task, Boolean credit,
                                    Action1<Boolean> processor, Action1<ErrorResult> error);

    /**
     * deleteTask and removeTasks take only an error callback, so a caller learns of failure but
     * gets no success notification.
     */
    public abstract void deleteTask(DownloadTask task,
                                    Action1<ErrorResult> error);

    /**
     * cancelRequest takes no callback at all, so its outcome cannot be observed through this
     * interface.
     */
    public abstract void cancelRequest(String text);

    public abstract void removeTasks(List<Integer> ids, Action1<ErrorResult> error);

    public abstract void checkStatus(Action1<Boolean> processor, Action1<ErrorResult> error);
}
