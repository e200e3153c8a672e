/*
 * Exposes book and version lookups as callback-style methods. Each method forwards its arguments
 * to one CollectionService call and passes the returned observable to the inherited
 * executeObservable. It adds onSuccess and an error action built from onError by errorActionFor.
 * Only the service is kept here; the executor, cache and error handler go to the
 * TeamDataRepository superclass.
 */
package com.alvilia.android.architecture.domain.interactor;

import java.util.Collection;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.CollectionService;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.VersionInfo;

import rx.functions.Action1;

public class ItemInteractor extends TeamDataRepository {
    private final CollectionService repository;

    /**
     * Package-private, so code outside this package gets instances from ItemInteractorFactory
     * rather than by direct construction.
     */
    @Inject
    ItemInteractor(BackgroundExecutor executor, LocalCache cache, ErrorHandler errorHandler, CollectionService service) {
        super(executor, cache, errorHandler);
        this.repository = service;
    }

    @Override
    public void fetchVersionInfo(int param, Action1<VersionInfo> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchItem(param), onSuccess, errorActionFor(onError));
    }

    /**
     * The five strings go to createItem in the same positional order; swapping two of them would
     * still compile, since all are String.
     */
    @Override
    public void searchBook(String name, String subtitle, String coverUrl, String authorName, String summary, Action1<BookInfo> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.createItem(name, subtitle, coverUrl, authorName, summary), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchBooks(String key, Action1<Collection<BookInfo>> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchCollectionByKey(key), onSuccess, errorActionFor(onError));
    }

    /**
     * This overload without a key calls fetchCollections, while the keyed one above calls
     * fetchCollectionByKey.
     */
    @Override
    public void fetchBooks(Action1<Collection<BookInfo>> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchCollections(), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchBook(String key, Action1<BookInfo> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchItemByKey(key), onSuccess, errorActionFor(onError));
    }
}
