/*
 * Declares two Retrofit POST calls under /society for the chat account. One registers the account
 * and one checks its password; both take a String body and return a BaseSimpleEntity.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IImService {
    @POST("/society/huanxinUserRegister")
    Observable<BaseSimpleEntity> registerHyphenateAccount(@Body String param);

    @POST("/society/getHxPassword")
    Observable<BaseSimpleEntity> checkHyphenatePassWord(@Body String param);
}
