package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.params.TokenResponse;

import java.io.File;

import rx.Observable;

/**
 * File upload of FileUploadUseCase; implemented by the data layer's PicUploadRepository.
 */
public interface FileService {

    Observable<TokenResponse> uploadFile(File file, String tag);
}
