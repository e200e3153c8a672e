/*
 * Forwards paged content queries and comment posts to a ContentService through the
 * executeObservable and errorActionFor helpers inherited from AppRepository. Each method builds
 * one service request from its arguments, keeping their order. It passes the request's result with
 * the caller's success callback and wrapped error callback to the base class.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.request.CommentRequestDTO;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public class CommentUseCase extends AppRepository{

    /**
     * Final, so the service given at construction serves every call for the instance's lifetime.
     */
    private final ContentService repository;

    /**
     * Package-private, so only code in this package, such as CommentUseCaseFactory, can construct
     * it directly.
     */
    @Inject
    CommentUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                   ErrorHandler errorHandler, ContentService repository) {
        super(backgroundExecutor, localCache, errorHandler);
        this.repository = repository;
    }


    /**
     * limit, page and myId keep their order for fetchRelated; no swap happens here, unlike several
     * ContentUseCase methods.
     */
    @Override
    public void fetchBooksPage(int limit, int page, int myId, Action1<Collection<BookInfo>> collectionAction1, Action1<ErrorResult> errorResultAction1) {

        executeObservable(repository.fetchRelated(limit, page, myId), collectionAction1, errorActionFor(errorResultAction1));

    }

    /**
     * The DTO goes to postComment without any check here, and the success callback takes a
     * Boolean.
     */
    @Override
    public void submitComment(CommentRequestDTO commentRequestDTO, Action1<Boolean> responseAction1, Action1<ErrorResult> errorResultAction1) {

        executeObservable(repository.postComment(commentRequestDTO), responseAction1, errorActionFor(errorResultAction1));

    }

    /**
     * The id string is the only argument fetchContent receives, and one RecordDetail is delivered
     * on success.
     */
    @Override
    public void fetchRecordDetail(String id, Action1<RecordDetail> folderDTOAction1, Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchContent(id), folderDTOAction1, errorActionFor(errorResultAction1));

    }

    /**
     * limit, page and myId pass to fetchGroups in the order received.
     */
    @Override
    public void fetchDefaultRecords(int limit, int page, int myId, Action1<Collection<DefaultRecord>> folderDTOCollectionAction1, Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchGroups(limit, page, myId), folderDTOCollectionAction1, errorActionFor(errorResultAction1));
    }

    /**
     * The final modifier on page only stops reassignment inside the method; the value reaches
     * fetchMembers unchanged.
     */
    @Override
    public void fetchRecordDetails(int limit, final int page, int myId, Action1<Collection<RecordDetail>> collectionAction1, Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchMembers(limit, page, myId), collectionAction1, errorActionFor(errorResultAction1));

    }

    /**
     * limit, page and myId go to fetchHistory in the same order, as in fetchRecordDetails.
     */
    @Override
    public void fetchDownloadTasks(int limit, final int page, int myId, Action1<Collection<DownloadTask>> collectionAction1, Action1<ErrorResult> errorResultAction1) {
        executeObservable(repository.fetchHistory(limit, page, myId), collectionAction1, errorActionFor(errorResultAction1));
    }



}
