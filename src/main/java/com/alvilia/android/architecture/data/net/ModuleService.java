/*
 * Declares Retrofit calls for home page modules: the module list, module details and an event's
 * details.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.ClanRspEntity;
import com.alvilia.android.architecture.data.entity.EventDetailRspEntity;
import com.alvilia.android.architecture.data.entity.EventRspEntity;
import com.alvilia.android.architecture.data.entity.GameListResultEntity;
import com.alvilia.android.architecture.data.entity.ModuleResponseEntity;
import com.alvilia.android.architecture.data.entity.TopicRspEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ModuleService {
    @POST("/module/getModuleList")
    Observable<ModuleResponseEntity> getModuleList(@Body String param);

    /** 帮派tab页 */
    @POST("/module/getModuleDetail")
    Observable<ClanRspEntity> getModuleClanList(@Body String param);

    /** 活动tab页 */
    @POST("/module/getModuleDetail")
    Observable<EventRspEntity> getModuleEventList(@Body String param);

    /**
     * getModuleDetail is bound four times with different result types. The reply is decoded into
     * whichever type the chosen method declares, so the caller must use the method that matches
     * the module it asked for.
     */
    @POST("/module/getModuleDetail")
    Observable<GameListResultEntity> getModuleGameList(@Body String param);

    @POST("/module/getModuleDetail")
    Observable<TopicRspEntity> getModuleTopicList(@Body String param);

    @POST("/activity/selectActivityInfoByActivityId")
    Observable<EventDetailRspEntity> getEventDetail(@Body String param);
}
