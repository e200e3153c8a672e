/*
 * Declares catalogue, comment and paging queries, each returning an Observable; postComment alone
 * takes a request object and yields a Boolean. Paging arguments do not share one order, so each
 * call's signature must be checked.
 */
package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.ContentInfo;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.StateListResult;
import com.alvilia.android.architecture.domain.TaskInfo;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.android.architecture.domain.params.request.CommentRequestDTO;

import java.util.Collection;
import java.util.List;

import rx.Observable;

/**
 * Catalogue, comment and module calls of ContentUseCase, CommentUseCase and UserUseCase;
 * implemented by the data layer's GameRepository.
 */
public interface ContentService {

    Observable<Collection<KeyValueGroup>> fetchOwners();

    Observable<List<TaskInfo>> fetchByType(int category);

    /**
     * page comes before size here, as in fetchFavorites and fetchRecommended.
     */
    Observable<StateListResult> fetchPaged(int page, int size);

    /**
     * Size comes first here, before pageNo, unlike the other paged calls.
     */
    Observable<List<DownloadTask>> fetchPagedItems(int size, int pageNo, int subjectId);

    /**
     * Same shape as fetchPagedItems, but the size moves after pageNo and subjectId is a String
     * instead of an int.
     */
    Observable<List<DownloadTask>> fetchPagedByName(int pageNo, int pageSize, String subjectId);

    /**
     * Three Strings follow the paging pair, so swapping serviceId, token and deviceId still
     * compiles.
     */
    Observable<Collection<ContentInfo>> searchContent(int pageNo, int pageSize, String serviceId, String token, String deviceId);

    Observable<Boolean> postComment(CommentRequestDTO request);

    Observable<RecordDetail> fetchContent(String id);

    Observable<Collection<BaseRecord>> fetchTags(int id);

    /**
     * id leads, then pageNo and pageSize, the order also used by fetchRelated, fetchMembers and
     * fetchHistory.
     */
    Observable<Collection<DefaultRecord>> fetchGroups(int id, int pageNo, int pageSize);

    Observable<PageResult> fetchNote(String id);

    Observable<Collection<CounterResponse>> fetchFeeds(int location);

    Observable<Collection<BookInfo>> fetchRelated(int id, int pageNo, int pageSize);

    Observable<List<DownloadTask>> fetchByKey(String key);

    Observable<Collection<RecordDetail>> fetchMembers(int id, int pageNo, int pageSize);

    Observable<List<DownloadTask>> fetchHistory(int id, int pageNo, int pageSize);

    Observable<List<DownloadTask>> fetchFavorites(int page, int size, int type);

    Observable<List<DownloadTask>> fetchRecommended(int page, int size, int categoryId);
}
