/*
 * Holds one AsyncTask2 and, as a singleton in its injection scope, forwards loadConfig's success
 * and error callbacks unchanged to that task's executeTask; the success callback receives a
 * CountResponse.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.AsyncTask2;
import com.alvilia.android.architecture.domain.params.CountResponse;

import rx.functions.Action1;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigService {
  private final AsyncTask2 service;
  
  @Inject
  ConfigService(AsyncTask2 paramAsyncTask2) {
    this.service = paramAsyncTask2;
  }
  
  public void loadConfig(Action1<CountResponse> paramAction1, Action1<Throwable> paramAction11) {
    this.service.executeTask(paramAction1, paramAction11);
  }
}
