/*
 * Declares the book, chapter and token operations that a concrete subclass implements on top of
 * BaseUseCase. Instances are built from a BackgroundExecutor, a LocalCache and an ErrorHandler.
 * Each method returns void and hands its outcome to a processor callback on success or to an
 * Action1<ErrorResult> on failure. The ErrorHandler's createErrorConsumer can turn that
 * ErrorResult callback into the Action1<Throwable> that an rx subscribe call expects. Several
 * members share a name but differ in parameters, so callers select the overload by argument types.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.BaseResponse;
import com.alvilia.android.architecture.domain.params.BookDetailResponse;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.BookInfoResponse;
import com.alvilia.android.architecture.domain.params.BookListResponse;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.ChapterPageResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class AppListRepository extends BaseUseCase {

    @Inject
    public AppListRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                             ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void fetchBookDetail(String id, Action1<BookDetailResponse> processor, Action1<ErrorResult> error);

    public abstract void fetchBookInfo(String bookId, Action1<BookInfoResponse> processor, Action1<ErrorResult> error);

    /**
     * There are two fetchBookList overloads: this one takes no category, and the next one takes a
     * categoryId string. Both deliver a BookListResponse.
     */
    public abstract void fetchBookList(Action1<BookListResponse> processor, Action1<ErrorResult> error);

    public abstract void fetchBookList(String categoryId, Action1<BookListResponse> processor, Action1<ErrorResult> error);

    /**
     * Chapter paging comes in three forms with different parameter meanings: page and pageSize
     * here, start and limit in fetchChapters, and offset and limit in fetchChapterPage. bookId is
     * an int in two of them but a String in fetchChapters.
     */
    public abstract void fetchChapterList(int bookId, int page, int pageSize,
                                          Action1<List<ChapterInfo>> processor, Action1<ErrorResult> error);

    public abstract void fetchChapter(String bookId, String chapterId, int type,
                                      Action1<ChapterInfo> processor, Action1<ErrorResult> error);

    public abstract void fetchChapters(String bookId, int start, int limit, Action1<List<ChapterInfo>> processor,
                                       Action1<ErrorResult> error);

    public abstract void fetchChapterPage(int bookId, int offset, int limit,
                                          Action1<ChapterPageResponse> processor, Action1<ErrorResult> error);

    public abstract void fetchBook(String bookId, Action1<BookInfo> processor,
                                   Action1<ErrorResult> error);

    public abstract void fetchToken(String secret, String key, int type,
                                    Action1<TokenResponse> processor, Action1<ErrorResult> error);

    public abstract void postRequest(String res, String params, String type,
                                     Action1<BaseResponse> processor, Action1<ErrorResult> error);

    public abstract void refreshToken(String bookId, String chapterId, int limit,
                                      Action1<TokenResponse> processor, Action1<ErrorResult> error);
}
