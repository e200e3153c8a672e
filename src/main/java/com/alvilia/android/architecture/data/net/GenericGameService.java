/*
 * Declares Retrofit POST calls for game catalogues: categories, games by category, ranking tabs
 * and ranked games, the recommended home page, game tabs and subject lists. Most take a prebuilt
 * String body, which is encoded by the converter of the Retrofit instance that creates the
 * service.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.CategoryRspEntity;
import com.alvilia.android.architecture.data.entity.GameClassifyRspEntity;
import com.alvilia.android.architecture.data.entity.GameListResultEntity;
import com.alvilia.android.architecture.data.entity.RankTabRspEntity;
import com.alvilia.android.architecture.data.entity.RecommendResultEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface GenericGameService {
    @POST("/appType/selectGameByType")
    Observable<GameClassifyRspEntity> getCategoryList(@Body String param);
    /**
     * Takes no body; Retrofit still sends a POST, with an empty request body.
     */
    @POST("/appType/selectGameLevel")
    Observable<CategoryRspEntity> getCategory();

    @POST("/rankApp/selectAppByRankingId")
    Observable<GameListResultEntity> getRankList(@Body String params);

    @POST("/rank/selectRankByLocation")
    Observable<RankTabRspEntity> getRankTabList(@Body String params);

    @POST("/banner/selectMainPageAppAndBanner")
    Observable<RecommendResultEntity> getRecommendList(@Body String params);

    @POST("/app/getGameTabAppList")
    Observable<GameListResultEntity> getGameList(@Body String paramBean);

    @POST("/subject/selectSubjectAppPageBySubjectId")
    Observable<GameListResultEntity> getSubjectGameList(@Body String paramBean);
}
