/*
 * Declares content, counter, record, state and download-task queries that a concrete subclass
 * implements over BaseUseCase. Every method returns void, delivers its result to a processor
 * callback and sends failures to an Action1<ErrorResult>. Unlike most sibling use cases, the
 * constructor carries no @Inject annotation.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.ContentInfo;
import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.StateListResult;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.TaskInfo;

import java.util.Collection;

import rx.functions.Action1;

public abstract class ContentBaseUseCase extends BaseUseCase {
    public ContentBaseUseCase(BackgroundExecutor postExecutionThread, LocalCache localCache,
                              ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }


    public abstract void fetchPage(String link, Action1<PageResult> processor, Action1<ErrorResult> error);


    public abstract void fetchCounters(int user_id, Action1<Collection<CounterResponse>> processor, Action1<ErrorResult> error);

    /**
     * The paging and category parameters come in a different order in each task query: page, size,
     * category here; page, size and a String category in fetchTasks; category first in
     * fetchRecentTasks. Same-typed ints passed in the wrong order still compile, so match each
     * signature.
     */
    public abstract void fetchFinishedTasks(int page, int size, int category, Action1<Collection<DownloadTask>> processor, Action1<ErrorResult> error);

    public abstract void fetchRecords(int category_id, Action1<Collection<BaseRecord>> processor, Action1<ErrorResult> error);

    public abstract void fetchTasks(int page, int size, String category, Action1<Collection<DownloadTask>> processor, Action1<ErrorResult> error);

    public abstract void fetchRecentTasks(int category_id, int page, int size, Action1<Collection<DownloadTask>> processor, Action1<ErrorResult> error);

    public abstract void fetchStates(int type, int category_id, Action1<StateListResult> processor, Action1<ErrorResult> error);

    public abstract void fetchKeyValueGroups(Action1<Collection<KeyValueGroup>> processor, Action1<ErrorResult> error);

    public abstract void fetchContents(int page, int size, String appId, String platform, String value, Action1<Collection<ContentInfo>> processor, Action1<ErrorResult> error);

    public abstract void fetchTaskInfos(int task_id, Action1<Collection<TaskInfo>> processor, Action1<ErrorResult> error);

    /**
     * fetchTasksByCategory takes three ints in a row (category_id, show_invisible, type), so
     * swapped arguments compile silently.
     */
    public abstract void fetchTasksByCategory(int category_id, int show_invisible, int type, Action1<Collection<DownloadTask>> processor, Action1<ErrorResult> error);
}
