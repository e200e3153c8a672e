/*
 * Turns a file upload into a subscription. The constructor hands the executor, cache and error
 * handler to FileRepository. uploadFile asks FileService for the upload Observable and subscribes
 * to it through the superclass.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.async.FileRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.service.FileService;

import java.io.File;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Uploads a file through FileService. The Subscription is handed back so the caller can cancel
 * the upload.
 */
public class FileUploadUseCase extends FileRepository {

    private final FileService repository;

    @Inject
    public FileUploadUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                             ErrorHandler errorHandler, FileService repository) {
        super(backgroundExecutor, localCache, errorHandler);
        this.repository = repository;
    }

    @Override
    public Subscription uploadFile(File originalFilename, String filename,
                                   Action1<TokenResponse> processor, Action1<ErrorResult> error) {
        // originalFilename becomes FileService's file and filename becomes its tag. Each
        // TokenResponse goes to processor, while error reaches subscribeObservable only after
        // passing through errorActionFor, and the Subscription it returns is passed straight back.
        return subscribeObservable(repository.uploadFile(originalFilename, filename),
                processor,
                errorActionFor(error));
    }
}
