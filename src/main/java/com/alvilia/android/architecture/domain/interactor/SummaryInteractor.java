/*
 * Runs a single task: it fetches a CountResponse through MediaService.fetchMediaInfo and hands
 * that observable with both callbacks to the inherited executeObservable.
 */
package com.alvilia.android.architecture.domain.interactor;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.async.AsyncTask2;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.MediaService;
import com.alvilia.android.architecture.domain.params.CountResponse;

import rx.functions.Action1;

public class SummaryInteractor extends AsyncTask2 {
    private final MediaService repository;

    /**
     * Package-private; SummaryInteractorFactory constructs it, and the first three arguments go to
     * the AsyncTask2 superclass.
     */
    @Inject
    SummaryInteractor(BackgroundExecutor executor, LocalCache cache, ErrorHandler errorHandler, MediaService service) {
        super(executor, cache, errorHandler);
        this.repository = service;
    }

    /**
     * Unlike the other interactors here, onError takes a raw Throwable and goes straight to
     * executeObservable without errorActionFor.
     */
    @Override
    public void executeTask(Action1<CountResponse> onSuccess, Action1<Throwable> onError) {
        executeObservable(repository.fetchMediaInfo(), onSuccess, onError);
    }
}
