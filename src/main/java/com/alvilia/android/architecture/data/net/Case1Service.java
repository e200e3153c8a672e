/*
 * Declares one Retrofit GET to /json whose demo result arrives through an rx Observable.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.demo.JsonDemoResultEntity;

import retrofit2.http.GET;

import rx.Observable;

public interface Case1Service {
    @GET("/json")
    Observable<JsonDemoResultEntity> getJsonDemo();
}
