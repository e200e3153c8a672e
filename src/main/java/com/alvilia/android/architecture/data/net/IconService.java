/*
 * Uploads one picture as a multipart POST. The part must carry its own form name and filename,
 * because Retrofit forbids a name on @Part for a MultipartBody.Part.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface IconService {
    @Multipart
    @POST("/pic/file/upload")
    Observable<BaseSimpleEntity> uploadPic(@Part MultipartBody.Part file);
}
