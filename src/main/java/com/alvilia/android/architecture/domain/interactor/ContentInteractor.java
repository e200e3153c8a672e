/*
 * Exposes download-task and media-item operations as callback-style methods backed by one
 * ActionService. Each method turns a service result into work for an inherited helper:
 * executeObservable, executeFunc1, executeAction, executeAction1, executeDeferred or executeFunc0.
 * Every method pairs that work with an error action from errorActionFor. fetchMediaItems goes
 * through FetchCallable, which calls back into fetchObservable on this instance. cancelRequest
 * uses InteractorDiscardAction, which calls discard.
 */
package com.alvilia.android.architecture.domain.interactor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.MediaItem;
import com.alvilia.android.architecture.domain.async.AppDetailRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.android.architecture.domain.service.ActionService;

import rx.Observable;
import rx.functions.Action1;

public class ContentInteractor extends AppDetailRepository {

    private final ActionService repository;

    /**
     * Takes a ThreadExecutor, unlike the other interactors here, which take a BackgroundExecutor;
     * ContentInteractorFactory supplies it as the first argument.
     */
    @Inject
    public ContentInteractor(ThreadExecutor executor, LocalCache cache, ErrorHandler errorHandler, ActionService storageService) {
        super(executor, cache, errorHandler);
        this.repository = storageService;
    }

    // Deferred through FetchCallable so the observable is built at subscription time.
    Observable<Collection<MediaItem>> fetchObservable(boolean refresh) {
        return repository.fetchEntities(refresh);
    }

    // Result of a fire-and-forget call is ignored.
    static void discard(Void ignore) {
    }

    @Override
    public void fetchDownloadTask(int param, Action1<DownloadTaskDto> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchEntity(param), onSuccess, errorActionFor(onError));
    }

    /**
     * saveRecord, fetchRecord and updateProgress pass the argument to a service mapper through
     * executeFunc1 instead of building an observable here.
     */
    @Override
    public void saveRecord(DownloadRecord param, Action1<Boolean> onSuccess, Action1<ErrorResult> onError) {
        executeFunc1(repository.toBooleanMapper(), param, onSuccess, errorActionFor(onError));
    }

    /**
     * onSuccess goes into buildActionWithCallback together with param and out rather than to
     * executeAction, which receives only the built action and the error action.
     */
    @Override
    public void updateTask(DownloadTask param, Boolean out, Action1<Boolean> onSuccess, Action1<ErrorResult> onError) {
        executeAction(repository.buildActionWithCallback(param, out, onSuccess), errorActionFor(onError));
    }

    /**
     * No success callback exists here; the caller hears back only through onError.
     */
    @Override
    public void deleteTask(DownloadTask param, Action1<ErrorResult> onError) {
        executeAction(repository.buildAction(param), errorActionFor(onError));
    }

    /**
     * The caller supplies no callbacks: results go to the shared InteractorDiscardAction, and
     * errorActionFor receives null in place of an error callback.
     */
    @Override
    public void cancelRequest(String param) {
        executeDeferred(repository.deleteById(param), InteractorDiscardAction.getInstance(), errorActionFor(null));
    }

    @Override
    public void fetchRecord(String param, Action1<DownloadRecord> onSuccess, Action1<ErrorResult> onError) {
        executeFunc1(repository.toKeyMapper(), param, onSuccess, errorActionFor(onError));
    }

    /**
     * The ids go to whatever fetchIds returns, via executeAction1. There is no success
     * callback, only onError.
     */
    @Override
    public void removeTasks(List<Integer> ids, Action1<ErrorResult> onError) {
        executeAction1(repository.fetchIds(), ids, errorActionFor(onError));
    }

    @Override
    public void updateProgress(Map<String, Integer> param, Action1<Void> onSuccess, Action1<ErrorResult> onError) {
        executeFunc1(repository.toCountMapper(), param, onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchAllRecords(Action1<Collection<DownloadRecord>> onSuccess, Action1<ErrorResult> onError) {
        executeDeferred(repository.fetchAll(), onSuccess, errorActionFor(onError));
    }

    /**
     * Passes a FetchCallable holding this interactor and the refresh flag, so the service's
     * fetchEntities call happens only when that callable is invoked, not during this method.
     */
    @Override
    public void fetchMediaItems(boolean refresh, Action1<Collection<MediaItem>> onSuccess, Action1<ErrorResult> onError) {
        executeFunc0(FetchCallable.create(this, refresh), onSuccess, errorActionFor(onError));
    }

    @Override
    public void checkStatus(Action1<Boolean> onSuccess, Action1<ErrorResult> onError) {
        executeDeferred(repository.hasPending(), onSuccess, errorActionFor(onError));
    }
}
