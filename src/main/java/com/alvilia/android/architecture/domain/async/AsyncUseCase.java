/*
 * Abstract use case that declares load, update, delete, save, sync, search and archive operations.
 * Each takes string keys plus a success callback and an ErrorResult error callback, and returns
 * nothing, so every outcome arrives only through the callbacks. Thirteen of the nineteen
 * operations report a TokenResponse; loadSearchResults, loadList, updateSingle, deleteAll,
 * syncByKey and searchByKey report other types. The injectable constructor hands its collaborators
 * to BaseUseCase, which supplies the scheduling helpers, errorActionFor and unsubscribe. A null
 * ErrorResult callback is allowed by errorActionFor, which then falls back to the handler's print
 * action.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.Credentials;
import com.alvilia.android.architecture.domain.params.LoginStateResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.ToggleResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;
import com.alvilia.android.architecture.domain.params.UserResponse;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Base for use cases whose operations report only through callbacks. Each error callback takes an
 * ErrorResult; errorActionFor turns one into the Action1<Throwable> that the execute helpers
 * accept.
 */
public abstract class AsyncUseCase extends BaseUseCase {

    /**
     * BackgroundExecutor is handed to BaseUseCase as a plain Executor, so every helper's scheduler
     * comes from it.
     */
    @Inject
    public AsyncUseCase(BackgroundExecutor executor, LocalCache localCache, ErrorHandler errorHandler) {
        super(executor, localCache, errorHandler);
    }

    /**
     * Takes five search strings and reports a LoginStateResponse instead of the TokenResponse most
     * loaders report.
     */
    public abstract void loadSearchResults(String id, String searchType, String searchSubType, String searchScene, String searchId, Action1<LoginStateResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void loadDetails(String documentType, String documentId, String useScene, String useWay, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    /**
     * loadByThreeKeys, loadByTwoKeys and loadByKey differ only in how many string keys they take,
     * and all three report a TokenResponse.
     */
    public abstract void loadByThreeKeys(String key1, String key2, String key3, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void loadByTwoKeys(String key1, String key2, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void loadByKey(String key, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    /**
     * The only loader that takes no key; success delivers a list of Credentials instead of a
     * single TokenResponse.
     */
    public abstract void loadList(Action1<List<Credentials>> onSuccess, Action1<ErrorResult> onError);

    /**
     * updateRecord and updateByKey match except that updateByKey has no update scene; both report
     * a TokenResponse.
     */
    public abstract void updateRecord(String id, String updateType, String updateScene, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void updateByKey(String id, String updateType, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    /**
     * The only update operation whose success value is a UserInfo rather than a response type.
     */
    public abstract void updateSingle(String key, Action1<UserInfo> onSuccess, Action1<ErrorResult> onError);

    /**
     * deleteRecord and deleteByKey follow the same three-string and two-string pattern as the
     * update pair and report a TokenResponse.
     */
    public abstract void deleteRecord(String id, String deleteType, String deleteScene, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void deleteByKey(String id, String deleteType, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    /**
     * Unlike deleteRecord and deleteByKey, this takes no id and reports a UserInfoResponse.
     */
    public abstract void deleteAll(String deleteType, Action1<UserInfoResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void saveRecord(String saveType, String saveScene, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void saveByKey(String key, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void syncRecord(String value, String syncId, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    /**
     * syncByKey reports a UserResponse, whereas syncRecord reports a TokenResponse.
     */
    public abstract void syncByKey(String key, Action1<UserResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void searchRecord(String searchType, String searchScene, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);

    /**
     * searchByKey reports a ToggleResponse, whereas searchRecord reports a TokenResponse.
     */
    public abstract void searchByKey(String key, Action1<ToggleResponse> onSuccess, Action1<ErrorResult> onError);

    public abstract void archiveRecord(String archiveType, String archiveScene, Action1<TokenResponse> onSuccess, Action1<ErrorResult> onError);


}
