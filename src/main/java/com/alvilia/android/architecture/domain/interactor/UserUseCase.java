/*
 * Serves user queries from two services: the user-task lookup goes to ContentService, and both
 * name-list lookups go to TagService. Each result is handed to the inherited executeObservable
 * together with the caller's callbacks, the error callback wrapped by errorActionFor.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.async.UserBaseUseCase;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.android.architecture.domain.service.TagService;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public class UserUseCase extends UserBaseUseCase {

    /**
     * Used by fetchUserNames and fetchUserIds.
     */
    private final TagService userRepository;
    /**
     * Used only by fetchUserTasks.
     */
    private final ContentService contentRepository;

    /**
     * ContentService comes before TagService in the parameters, and UserUseCaseFactory passes its
     * providers in that order; the types differ, so a swap would not compile.
     */
    @Inject
    public UserUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                       ErrorHandler errorHandler, ContentService contentRepository, TagService userRepository) {
        super(backgroundExecutor, localCache, errorHandler);
        this.userRepository = userRepository;
        this.contentRepository = contentRepository;
    }


    /**
     * The user string is the only argument fetchByKey receives, and the tasks arrive as one
     * Collection<DownloadTask>.
     */
    @Override
    public void fetchUserTasks(String user,
                               Action1<Collection<DownloadTask>> collectionAction1,
                               Action1<ErrorResult> errorResultAction1) {

        executeObservable(contentRepository.fetchByKey(user),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }

    /**
     * Takes no arguments and calls fetchNames. The success type, Collection<String>, matches
     * fetchUserIds, so the compiler cannot catch a callback handed to the wrong one of the two.
     */
    @Override
    public void fetchUserNames(Action1<Collection<String>> collectionAction1,
                             Action1<ErrorResult> errorResultAction1) {
        executeObservable(userRepository.fetchNames(),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }

    /**
     * Calls fetchAliases on the same TagService used by fetchUserNames.
     */
    @Override
    public void fetchUserIds(Action1<Collection<String>> collectionAction1,
                            Action1<ErrorResult> errorResultAction1) {
        executeObservable(userRepository.fetchAliases(),
                collectionAction1,
                errorActionFor(errorResultAction1));
    }
}
