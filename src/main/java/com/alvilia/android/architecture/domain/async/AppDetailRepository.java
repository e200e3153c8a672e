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

import rx.c.b_2;

/**
 * The only repository here built with ThreadExecutor instead of BackgroundExecutor.
 */
public abstract class AppDetailRepository extends BaseUseCase {

    @Inject
    public AppDetailRepository(ThreadExecutor postExecutionThread, LocalCache localCache,
                               ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void fetchMediaItems(boolean condition, b_2<Collection<MediaItem>> processor, b_2<ErrorResult> error);

    public abstract void fetchDownloadTask(int taskId, b_2<DownloadTaskDto> processor,
                                           b_2<ErrorResult> error);

    public abstract void fetchRecord(String libraryId, b_2<DownloadRecord> processor, b_2<ErrorResult> error);

    public abstract void fetchAllRecords(b_2<Collection<DownloadRecord>> processor, b_2<ErrorResult> error);

    /**
     * Keys are strings and values are boxed Integers. The processor is typed Void, so it carries
     * no result value.
     */
    public abstract void updateProgress(Map<String, Integer> map, b_2<Void> processor, b_2<ErrorResult> error);

    public abstract void saveRecord(DownloadRecord record, b_2<Boolean> processor,
                                    b_2<ErrorResult> error);

    /**
     * credit is a boxed Boolean, so null can be passed as well as true or false.
     */
    public abstract void updateTask(DownloadTask task, Boolean credit,
                                    b_2<Boolean> processor, b_2<ErrorResult> error);

    /**
     * deleteTask and removeTasks take only an error argument and produce no result.
     */
    public abstract void deleteTask(DownloadTask task,
                                    b_2<ErrorResult> error);

    /**
     * Takes neither a processor nor an error argument, so callers get no outcome back.
     */
    public abstract void cancelRequest(String text);

    public abstract void removeTasks(List<Integer> ids, b_2<ErrorResult> error);

    public abstract void checkStatus(b_2<Boolean> processor, b_2<ErrorResult> error);
}
