/*
 * Fetches share content for an app or a society through POST calls that both return a
 * ShareInfoEntity in an rx Observable.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.ShareInfoEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ShareService {
    @POST("/share/app")
    Observable<ShareInfoEntity> getAppShare(@Body String s);

    @POST("/share/society")
    Observable<ShareInfoEntity> getAssociationShare(@Body String param);
}
