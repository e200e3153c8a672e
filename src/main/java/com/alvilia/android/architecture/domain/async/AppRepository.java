/*
 * Declares the record, download-task, book-page and comment operations that a concrete subclass
 * implements over BaseUseCase. Each method returns void. Collections arrive through the processor
 * callback and failures through the Action1<ErrorResult>.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.request.CommentRequestDTO;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class AppRepository extends BaseUseCase {

    @Inject
    public AppRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                         ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void fetchRecordDetail(String text, Action1<RecordDetail> processor, Action1<ErrorResult> error);

    /**
     * The paged fetches here take a category or type plus page and size. fetchBooksPage instead
     * takes offset and limit, so values from one paging scheme must not be passed to the other.
     */
    public abstract void fetchDefaultRecords(int category, int page, int size, Action1<Collection<DefaultRecord>> processor, Action1<ErrorResult> error);

    public abstract void fetchDownloadTasks(int type, int page, int size, Action1<Collection<DownloadTask>> processor,
                                            Action1<ErrorResult> error);

    public abstract void fetchRecordDetails(int category, int page, int size, Action1<Collection<RecordDetail>> processor, Action1<ErrorResult> error);

    public abstract void fetchBooksPage(int categoryId, int offset, int limit,
                                        Action1<Collection<BookInfo>> processor, Action1<ErrorResult> error);

    /**
     * Success of submitComment reaches the processor as a Boolean; failure still goes to the error
     * callback.
     */
    public abstract void submitComment(CommentRequestDTO commentRequestDTO, Action1<Boolean> processor, Action1<ErrorResult> error);
}
