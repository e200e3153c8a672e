package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.TokenResponse;

import java.io.File;

import javax.inject.Inject;

import rx.c.b_2;
import rx.j;

public abstract class FileRepository extends BaseUseCase {

    @Inject
    protected FileRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                             ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    /**
     * The only method in these repositories that returns a value, a j, in addition to taking
     * processor and error arguments.
     */
    public abstract j uploadFile(File originalFilename, String filename,
                                 b_2<TokenResponse> processor, b_2<ErrorResult> error);
}
