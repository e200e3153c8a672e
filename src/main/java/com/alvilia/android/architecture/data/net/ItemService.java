/*
 * Declares Retrofit calls that load item lists with GET and banners with POST, all returning rx
 * Observables.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.banner.BannerResultEntity;
import com.alvilia.android.architecture.data.entity.core.Result_ItemEntity;
import com.alvilia.android.architecture.data.net.dtos.IntegerRequestDAO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ItemService {
    @GET("/")
    Observable<Result_ItemEntity> getRecommendItems();

    /**
     * The function value is URL-encoded into a single path segment, so a slash in it is sent as
     * %2F rather than adding a path level.
     */
    @GET("/{function}")
    Observable<Result_ItemEntity> getRankAppItems(@Path("function") String function);

    @POST("/banner/selectLocationBannerByBannerType")
    Observable<BannerResultEntity> getBanner(@Body String params);

    /**
     * Same endpoint as getBanner; the only difference is the body type, a String there and an
     * IntegerRequestDAO here.
     */
    @POST("/banner/selectLocationBannerByBannerType")
    Observable<BannerResultEntity> getBannerBody(@Body IntegerRequestDAO params);
}
