/*
 * Exposes book, chapter and token requests as callback-style methods, each forwarding its
 * arguments to one DataService call. Most methods pass the returned observable to the inherited
 * executeObservable. refreshToken instead passes what subscribeRecord returns to executeFunc0.
 * Every method pairs onSuccess with an error action built from onError by errorActionFor. The
 * service method names often differ from the interactor's, so the mapping has to be read call by
 * call.
 */
package com.alvilia.android.architecture.domain.interactor;

import java.util.List;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.DataService;
import com.alvilia.android.architecture.domain.params.BaseResponse;
import com.alvilia.android.architecture.domain.params.BookDetailResponse;
import com.alvilia.android.architecture.domain.params.BookInfoResponse;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.BookListResponse;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.ChapterPageResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;

import rx.functions.Action1;

public class ListingInteractor extends AppListRepository {
    /**
     * Assigned once in the constructor and read by every request method.
     */
    DataService repository;

    /**
     * Package-private; ListingInteractorFactory builds it with the four dependencies in this
     * order, and the first three go to the AppListRepository superclass.
     */
    @Inject
    ListingInteractor(BackgroundExecutor executor, LocalCache cache, ErrorHandler errorHandler, DataService service) {
        super(executor, cache, errorHandler);
        this.repository = service;
    }

    /**
     * The three ints go to fetchStatistics in the order param, beginDate, endDate; swapping the
     * two dates would still compile.
     */
    @Override
    public void fetchChapterPage(int param, int beginDate, int endDate, Action1<ChapterPageResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchStatistics(param, beginDate, endDate), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchChapters(String param, int page, int count, Action1<List<ChapterInfo>> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchList(param, page, count), onSuccess, errorActionFor(onError));
    }

    /**
     * fetchToken, postRequest and refreshToken each forward several String arguments by
     * position. Their order must match the DataService signatures.
     */
    @Override
    public void fetchToken(String username, String token, int count, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError) {
        // fetchToken forwards to the service's fetchRecord, while postRequest forwards to the
        // service's fetchToken, so the shared name does not mean a shared call.
        executeObservable(repository.fetchRecord(username, token, count), onSuccess, errorActionFor(onError));
    }

    @Override
    public void postRequest(String username, String token, String anchorId, Action1<BaseResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchToken(username, token, anchorId), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchBookList(String param, Action1<BookListResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchDetail(param), onSuccess, errorActionFor(onError));
    }

    /**
     * Two overloads share the BookListResponse result: with an argument it calls fetchDetail, and
     * without one it calls fetchProfile.
     */
    @Override
    public void fetchBookList(Action1<BookListResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchProfile(), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchChapterList(int num, int id, int amount, Action1<List<ChapterInfo>> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchPage(num, id, amount), onSuccess, errorActionFor(onError));
    }

    /**
     * Unlike its neighbours this uses executeFunc0, so subscribeRecord has to return something
     * that helper accepts rather than an observable for executeObservable.
     */
    @Override
    public void refreshToken(String username, String itemId, int count, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError) {
        executeFunc0(repository.subscribeRecord(username, itemId, count), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchBookDetail(String key, Action1<BookDetailResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchSummary(key), onSuccess, errorActionFor(onError));
    }

    /**
     * param, token and id reach fetchComment in that order.
     */
    @Override
    public void fetchChapter(String param, String token, int id, Action1<ChapterInfo> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchComment(param, token, id), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchBookInfo(String bookId, Action1<BookInfoResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchSettings(bookId), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchBook(String key, Action1<BookInfo> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchStatus(key), onSuccess, errorActionFor(onError));
    }
}
