/*
 * Declares Retrofit POST calls for the store's own update check, game update lists, the upgrade
 * flag, version info, download reporting and the log request.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleIntEntity;
import com.alvilia.android.architecture.data.entity.UpdateListEntity;
import com.alvilia.android.architecture.data.entity.UpdateRspEntity;
import com.alvilia.android.architecture.data.entity.VersionInfoRspEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateService {
    @POST("/domeStore/checkUpdate")
    Observable<UpdateRspEntity> checkUpdate(@Body String param);

    @POST("/app/download")
    Observable<BaseSimpleEntity> download(@Body String param);

    @POST("/app/checkUpdate")
    Observable<UpdateListEntity> checkGameUpdate(@Body String param);

    /**
     * Sends a POST with no body and reads the answer as an integer result entity.
     */
    @POST("/domeStore/isUpgrade")
    Observable<BaseSimpleIntEntity> checkIsUpgrade();

    /** 查询版本信息 */
    @POST("/domeStore/selectVersionInfoByVersion")
    Observable<VersionInfoRspEntity> selectVersionInfoByVersion(@Body String param);

    /** 上传日志 */
    @POST("/app/log/download")
    Observable<BaseResultEntity> requestDownloadLog(@Body String param);
}
