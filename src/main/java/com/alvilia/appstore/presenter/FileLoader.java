/*
 * Wraps a file repository so a caller can start an upload of a local file and receive either a
 * token response or an error result through callbacks.
 */
package com.alvilia.appstore.presenter;

import java.io.File;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.async.FileRepository;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import rx.Subscription;
import rx.functions.Action1;

public class FileLoader{
	private final FileRepository fileRepository;

	@Inject FileLoader(FileRepository fileRepository){
		this.fileRepository = fileRepository;
	}

	/**
	 * Passes null as the repository's second argument; the returned Subscription lets the caller
	 * unsubscribe.
	 */
	public Subscription loadFile(File dest,Action1<TokenResponse> success, Action1<ErrorResult> error) {
		return fileRepository.uploadFile(dest,null, success, error);
	}
}
