package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.exception.ErrorBundle;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.PostExecutionThread;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.android.architecture.domain.params.DeleteResult;
import com.alvilia.android.architecture.domain.params.RecordResult;
import com.alvilia.android.architecture.domain.params.RecordSummary;
import com.alvilia.android.architecture.domain.params.SearchResult;
import com.alvilia.android.architecture.domain.params.SearchResults;
import com.alvilia.android.architecture.domain.params.SyncResult;
import com.alvilia.android.architecture.domain.params.UpdateResult;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Base for use cases whose operations report only through callbacks. Each error callback takes an
 * ErrorBundle; errorActionFor turns one into the Action1<Throwable> that the execute helpers
 * accept.
 */
public abstract class AsyncUseCase extends BaseUseCase {

    /**
     * ThreadExecutor is handed to BaseUseCase as a plain Executor, so every helper's scheduler
     * comes from it.
     */
    @Inject
    public AsyncUseCase(ThreadExecutor executor, PostExecutionThread localCache, ErrorHandler errorHandler) {
        super(executor, localCache, errorHandler);
    }

    /**
     * Nothing is returned, so callers get results only through onSuccess and cannot cancel a call
     * through this signature.
     */
    public abstract void loadSearchResults(String id, String searchType, String searchSubType, String searchScene, String searchId, Action1<SearchResults> onSuccess, Action1<ErrorBundle> onError);

    public abstract void loadDetails(String documentType, String documentId, String useScene, String useWay, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void loadByThreeKeys(String key1, String key2, String key3, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void loadByTwoKeys(String key1, String key2, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void loadByKey(String key, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    /**
     * The only loader that takes no key; success delivers a list of RecordSummary instead of a
     * single RecordResult.
     */
    public abstract void loadList(Action1<List<RecordSummary>> onSuccess, Action1<ErrorBundle> onError);

    public abstract void updateRecord(String id, String updateType, String updateScene, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void updateByKey(String id, String updateType, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void updateSingle(String key, Action1<UpdateResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void deleteRecord(String id, String deleteType, String deleteScene, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void deleteByKey(String id, String deleteType, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    /**
     * Unlike deleteRecord and deleteByKey, this takes no id and reports a DeleteResult.
     */
    public abstract void deleteAll(String deleteType, Action1<DeleteResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void saveRecord(String saveType, String saveScene, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void saveByKey(String key, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void syncRecord(String value, String syncId, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void syncByKey(String key, Action1<SyncResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void searchRecord(String searchType, String searchScene, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void searchByKey(String key, Action1<SearchResult> onSuccess, Action1<ErrorBundle> onError);

    public abstract void archiveRecord(String archiveType, String archiveScene, Action1<RecordResult> onSuccess, Action1<ErrorBundle> onError);


}
