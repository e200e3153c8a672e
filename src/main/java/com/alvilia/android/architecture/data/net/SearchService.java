/*
 * Declares the search calls: two POSTs without a body that fetch suggested and hot keywords, and a
 * search POST that takes a String body and returns games.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.GameRspEntity;
import com.alvilia.android.architecture.data.entity.SearchKeywordEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchService {
    @POST("/app/search/keyword")
    Observable<SearchKeywordEntity> getKeyword();

    @POST("/app/hot/keyword")
    Observable<SearchKeywordEntity> getHotKeyword();

    @POST("/app/search")
    Observable<GameRspEntity> search(@Body String param);
}
