/*
 * Declares caption search and suggestion operations that a concrete subclass implements over
 * BaseUseCase. Both take a text query and return void. Each passes a CaptionResponse to the
 * processor or an ErrorResult to the error callback, so one processor can serve both calls.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.CaptionResponse;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class SearchBaseUseCase extends BaseUseCase {
    @Inject
    public SearchBaseUseCase(BackgroundExecutor postExecutionThread, LocalCache localCache,
                             ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void searchCaption(String text, Action1<CaptionResponse> processor, Action1<ErrorResult> error);

    public abstract void suggestCaption(String text, Action1<CaptionResponse> processor, Action1<ErrorResult> error);

}
