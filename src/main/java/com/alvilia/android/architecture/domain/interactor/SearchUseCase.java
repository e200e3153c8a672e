/*
 * Routes caption lookups to an AddressService, one service call per method. Each result goes to
 * the inherited executeObservable with the caller's callbacks. Both methods deliver a
 * CaptionResponse and pass their error callback through errorActionFor.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.async.SearchBaseUseCase;
import com.alvilia.android.architecture.domain.service.AddressService;
import com.alvilia.android.architecture.domain.params.CaptionResponse;

import javax.inject.Inject;

import rx.functions.Action1;

public class SearchUseCase extends SearchBaseUseCase {

  /**
   * Package-private and not final; both methods read it when building their request.
   */
  AddressService repository;
  @Inject
  public SearchUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache, ErrorHandler errorHandler, AddressService repository) {
    super(backgroundExecutor, localCache, errorHandler);
    this.repository = repository;
  }
  
  /**
   * The user string is the only argument fetchAddress receives.
   */
  @Override
  public void searchCaption(String user,
                              Action1<CaptionResponse> folderAboutDTOAction1,
                              Action1<ErrorResult> errorResultAction1) {
    executeObservable(repository.fetchAddress(user),
            folderAboutDTOAction1,
            errorActionFor(errorResultAction1));
  }


  @Override
  public void suggestCaption(String name,
                          Action1<CaptionResponse> folderAboutDTOAction1,
                          Action1<ErrorResult> errorResultAction1) {
    // name reaches fetchAddressByKey unchanged, with the same callback type as searchCaption.
    executeObservable(repository.fetchAddressByKey(name),
            folderAboutDTOAction1,
            errorActionFor(errorResultAction1));
  }
}
