/*
 * Exposes ProfileService.fetchProfiles through the single callback method declared by
 * FeedBaseUseCase. The result goes to the inherited executeObservable, with the error callback
 * wrapped by errorActionFor.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.UpdateInfo;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.async.FeedBaseUseCase;
import com.alvilia.android.architecture.domain.service.ProfileService;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public class FeedUseCase extends FeedBaseUseCase {

    /**
     * Package-private and not final; fetchUpdates reads it on every call.
     */
    ProfileService repository;

    @Inject
    public FeedUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                       ErrorHandler errorHandler, ProfileService repository) {
        super(backgroundExecutor, localCache, errorHandler);
        this.repository = repository;
    }


    /**
     * Takes no parameters, so every call makes the same fetchProfiles request and delivers one
     * Collection<UpdateInfo>.
     */
    @Override
    public void fetchUpdates(Action1<Collection<UpdateInfo>> collectionAction1,
                        Action1<ErrorResult> errorResultAction1) {

        executeObservable(repository.fetchProfiles(),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }
}
