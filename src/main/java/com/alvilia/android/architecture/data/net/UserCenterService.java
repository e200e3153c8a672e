/*
 * Declares the Retrofit calls for account handling: captcha and SMS codes, password reset and
 * change, login and token checks, registration, logout, and profile edits for head portrait,
 * nickname and gender. When a service is built through ApiClient, each call also carries the
 * stored auth token as a header. A token obtained at login therefore affects only the calls made
 * after it is saved. Every method returns an rx Observable that sends its POST only when
 * subscribed.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.CaptchaRspEntity;
import com.alvilia.android.architecture.data.entity.HeadRspEntity;
import com.alvilia.android.architecture.data.entity.LoginRspEntity;
import com.alvilia.android.architecture.data.entity.UserLoginRspEntity;
import com.alvilia.android.architecture.data.net.dtos.CheckSmsRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.GetSmsCodeRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.GetTokenRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyGenderRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyHeadRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyNickNameRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyPasswordRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.RegisterRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ResetPasswordRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.UploadPortraitRequestDAO;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserCenterService {
    @POST("/login/getCaptcha")
    Observable<CaptchaRspEntity> getCaptcha(@Body String paramBean);

    @POST("/login/getSmsCode")
    Observable<BaseSimpleEntity> getSmsCode(@Body GetSmsCodeRequestDAO param);

    @POST("/login/checkSmsCode")
    Observable<BaseSimpleEntity> checkSmsCode(@Body CheckSmsRequestDAO param);

    @POST("login/setNewPassword")
    Observable<BaseSimpleEntity> resetPassword(@Body ResetPasswordRequestDAO param);

    /** 请求授权Code */
    @POST("/login/getAuthCode")
    Observable<BaseSimpleEntity> getAuthCode(@Body String s);

    /** 请求令牌 */
    @POST("/login/login")
    Observable<UserLoginRspEntity> getToken(@Body GetTokenRequestDAO param);

    /** 请求qbao令牌 */
    @POST("/login/qbaoLogin")
    Observable<BaseSimpleEntity> getQBaoToken(@Body GetTokenRequestDAO param);

    /** 注册 */
    @POST("/login/register")
    Observable<BaseSimpleEntity> register(@Body RegisterRequestDAO param);

    /** 请求用户信息 */
    @POST("/usercenter/queryUserInfo")
    Observable<LoginRspEntity> getUserInfo(@Body String param);

    /** 请求头像列表 */
    @POST("/usercenter/queryHeadPortraitList")
    Observable<HeadRspEntity> getHeadList();

    @POST("/usercenter/editHeadPortrait")
    Observable<BaseSimpleEntity> modifyHead(@Body ModifyHeadRequestDAO param);

    /**
     * Edits the account nickname; the nickname shown inside a society group is changed through
     * AssociationService.modifyNickName instead.
     */
    @POST("/usercenter/editNickName")
    Observable<BaseSimpleEntity> modifyNickName(@Body ModifyNickNameRequestDAO param);

    /** 退出登录 */
    @POST("/login/quit")
    Observable<BaseSimpleEntity> logout(@Body String param);

    /** 修改密码 */
    @POST("/login/editPassword")
    Observable<BaseSimpleEntity> modifyPassword(@Body ModifyPasswordRequestDAO param);

    @POST("/usercenter/editGender")
    Observable<BaseSimpleEntity> modifyGender(@Body ModifyGenderRequestDAO param);
    /** 检测token是否过期 */
    @POST("/login/auth")
    Observable<BaseSimpleBoolEntity> checkTokenAging(@Body String param);

    /**
     * Takes a request object for the converter, rather than a multipart file part as
     * IconService.uploadPic does.
     */
    @POST("/usercenter/uploadHeadPortrait")
    Observable<BaseSimpleEntity> uploadHeadPortrait(@Body UploadPortraitRequestDAO dto);
}
