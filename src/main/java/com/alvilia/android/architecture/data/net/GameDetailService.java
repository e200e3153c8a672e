/*
 * Declares the Retrofit calls behind a game detail page: reading and syncing collections, posting
 * and paging comments, loading app info and sending store feedback. Each returns an rx Observable,
 * so the request goes out only when it is subscribed.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.CollectionListEntity;
import com.alvilia.android.architecture.data.entity.CommentRspEntity;
import com.alvilia.android.architecture.data.entity.GameDetailRspEntity;
import com.alvilia.android.architecture.data.net.dtos.FeedbackRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.SyncCollectionListRequestDAO;
import com.alvilia.android.architecture.domain.params.request.CommentRequestDTO;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface GameDetailService {
    @POST("/collect/select")
    Observable<CollectionListEntity> getCollectionList(@Body String param);

    /**
     * Syncing posts the local list and reads back a CollectionListEntity, the same type
     * getCollectionList returns, so both results can go through the same handling.
     */
    @POST("/collect/insert")
    Observable<CollectionListEntity> syncCollectionList(@Body SyncCollectionListRequestDAO param);

    @POST("/appComments/addAppComments")
    Observable<BaseSimpleEntity> comment(@Body CommentRequestDTO param);

    @POST("/appComments/selectAppCommentsPageByParam")
    Observable<CommentRspEntity> getCommentList(@Body String param);

    @POST("/app/getAppInfo")
    Observable<GameDetailRspEntity> getGameDetail(@Body String paramBean);

    @POST("/domeStore/feedback")
    Observable<BaseSimpleEntity> feedback(@Body FeedbackRequestDAO param);
}
