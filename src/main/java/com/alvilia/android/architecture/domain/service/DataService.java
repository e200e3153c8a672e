/*
 * Declares the society calls, most of them as Observables. subscribeRecord instead returns a
 * Func0, so its Observable is obtained only by calling that supplier.
 */
package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.params.BaseResponse;
import com.alvilia.android.architecture.domain.params.BookDetailResponse;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.BookInfoResponse;
import com.alvilia.android.architecture.domain.params.BookListResponse;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.ChapterPageResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * Clan (society) calls of ListingInteractor; implemented by the data layer's
 * AssociationDataRepository, whose AssociationDataMapper yields these domain types.
 */
public interface DataService {

    Observable<BookListResponse> fetchProfile();

    /**
     * Takes three ints in page, book, chapter order; fetchPage also ends in chapter but has size
     * second.
     */
    Observable<ChapterPageResponse> fetchStatistics(int page, int book, int chapter);

    Observable<BookListResponse> fetchDetail(String query);

    Observable<List<ChapterInfo>> fetchList(String id, int page, int size);

    /**
     * fetchRecord and subscribeRecord take the same (String, String, int) shape.
     */
    Observable<TokenResponse> fetchRecord(String record, String societyId, int type);

    /**
     * All three parameters are Strings, so a swap between token, societyId and nickName is not
     * caught at compile time.
     */
    Observable<BaseResponse> fetchToken(String token, String societyId, String nickName);

    Func0<Observable<TokenResponse>> subscribeRecord(String request, String societyId, int type);

    Observable<List<ChapterInfo>> fetchPage(int page, int size, int chapter);

    Observable<BookDetailResponse> fetchSummary(String token);

    Observable<BookInfoResponse> fetchSettings(String token);

    Observable<ChapterInfo> fetchComment(String chapter, String book, int page);

    Observable<BookInfo> fetchStatus(String status);
}
