/*
 * Maps the content queries declared by ContentBaseUseCase onto ContentService calls. Each result
 * goes to the inherited executeObservable together with the caller's callbacks, the error one
 * wrapped by errorActionFor. Every paged service method called here takes page before limit. Most
 * signatures here take limit first, so those methods reorder their int arguments. fetchContents
 * and fetchRecentTasks already receive page before limit.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.ContentInfo;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.StateListResult;
import com.alvilia.android.architecture.domain.TaskInfo;
import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.android.architecture.domain.params.CounterResponse;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public class ContentUseCase extends ContentBaseUseCase {

    /**
     * Package-private and final: set once by the constructor and read by every method.
     */
    final ContentService repository;

    /**
     * Package-private, so construction outside this package goes through ContentUseCaseFactory or
     * the injector.
     */
    @Inject
    ContentUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                   ErrorHandler errorHandler, ContentService repository) {
        super(backgroundExecutor, localCache, errorHandler);
        this.repository = repository;
    }

    @Override
    public void fetchFinishedTasks(int limit, int page, int myId,
                               Action1<Collection<DownloadTask>> collectionAction1,
                               Action1<ErrorResult> errorResultAction1) {
        // The service takes page before limit, so the first two arguments swap here. For example,
        // fetchFinishedTasks(20, 3, id) becomes fetchPagedItems(3, 20, id). Every argument is an int,
        // so a wrong order still compiles.
        executeObservable(repository.fetchPagedItems(page, limit, myId),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }

    /**
     * page and limit already arrive in the service's order and pass straight through with the
     * three label strings. For example, fetchContents(2, 20, a, b, c) calls searchContent(2, 20,
     * a, b, c).
     */
    @Override
    public void fetchContents(int page, int limit,
                                    String categoryLabels, String itemLabels, String developerTag,
                                    Action1<Collection<ContentInfo>> folderDTOCollectionAction1,
                                    Action1<ErrorResult> errorResultAction1) {

        executeObservable(repository.searchContent(page, limit, categoryLabels, itemLabels, developerTag),
                folderDTOCollectionAction1,
                errorActionFor(errorResultAction1));
    }

    @Override
    public void fetchTasks(int limit, int page, String keyword,
                                    Action1<Collection<DownloadTask>> collectionAction1,
                                    Action1<ErrorResult> errorResultAction1) {
        // Swaps limit and page for fetchPagedByName, as in fetchFinishedTasks.
        executeObservable(repository.fetchPagedByName(page, limit, keyword),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }

    /**
     * Swaps limit and page for fetchPaged, so fetchStates(50, 1) calls fetchPaged(1, 50). The
     * result arrives as one StateListResult rather than a collection.
     */
    @Override
    public void fetchStates(int limit, final int page,
                                 Action1<StateListResult> stateListResultAction1,
                                 Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchPaged(page, limit),
                stateListResultAction1,
                errorActionFor(errorResultAction1));
    }


    /**
     * Only the limit reaches fetchByType; no page or id is sent.
     */
    @Override
    public void fetchTaskInfos(int limit, Action1<Collection<TaskInfo>> collectionAction1,
                               Action1<ErrorResult> errorResultAction1) {

        executeObservable(repository.fetchByType(limit),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }

    /**
     * The name string is the only argument fetchNote receives, and one PageResult is delivered on
     * success.
     */
    @Override
    public void fetchPage(String name, Action1<PageResult> pageResultAction1,
                                 Action1<ErrorResult> errorResultAction1) {

        executeObservable(repository.fetchNote(name),
                pageResultAction1,
                errorActionFor(errorResultAction1));
    }

    /**
     * Takes no arguments, so every call makes the same fetchOwners request.
     */
    @Override
    public void fetchKeyValueGroups(Action1<Collection<KeyValueGroup>> collectionAction1,
                              Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchOwners(),
                collectionAction1,
                errorActionFor(errorResultAction1));

    }

    /**
     * Swaps limit and page while myId stays last. For example, fetchTasksByCategory(10, 4, id)
     * calls fetchRecommended(4, 10, id).
     */
    @Override
    public void fetchTasksByCategory(int limit, int page, int myId,
                                  Action1<Collection<DownloadTask>> collectionAction1,
                                  Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchRecommended(page, limit, myId),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }

    /**
     * Passes only the limit to fetchTags, and the result is delivered as a Collection<BaseRecord>.
     */
    @Override
    public void fetchRecords(int limit,
                                   Action1<Collection<BaseRecord>> collectionAction1,
                                   Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchTags(limit),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }

    @Override
    public void fetchRecentTasks(int myId, int page, int limit,
                                  Action1<Collection<DownloadTask>> collectionAction1,
                                  Action1<ErrorResult> errorResultAction1) {
        // The signature puts myId first, but fetchFavorites takes it last. For example,
        // fetchRecentTasks(7, 2, 10) becomes fetchFavorites(2, 10, 7).
        executeObservable(repository.fetchFavorites(page, limit, myId),
                collectionAction1,
                errorActionFor(errorResultAction1));

    }

    /**
     * Passes only the limit to fetchFeeds; the success callback receives a
     * Collection<CounterResponse>.
     */
    @Override
    public void fetchCounters(int limit,
                                   Action1<Collection<CounterResponse>> collectionAction1,
                                   Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchFeeds(limit),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }
}
