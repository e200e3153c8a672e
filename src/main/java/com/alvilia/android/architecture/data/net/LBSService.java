/*
 * Declares one Retrofit POST that uploads user data to /upload_user_data and reports the outcome
 * as a BaseSimpleEntity through an rx Observable.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.net.dtos.UploadUserDataRequestDAO;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LBSService {

    @POST("/upload_user_data")
    Observable<BaseSimpleEntity> uploadUserData(@Body UploadUserDataRequestDAO param);
}
