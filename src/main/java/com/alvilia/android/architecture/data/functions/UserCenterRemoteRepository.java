/*
 * Implements AccountService against a remote user-center API. Each public method creates a service
 * through ApiClient.createCustomService, calls one endpoint, and flat-maps the response through
 * one or two Func1 classes from this package. Those Func1 classes call back into the
 * package-private helpers here, and each helper runs the shared UserCenterDataMapper on a response
 * entity and wraps the result with Observable.just. Every two-stage chain first passes the raw
 * entity through the inherited toResultObservable and then through one of these typed helpers.
 * Some requests send a DTO object; others put one value in a map and send it through an inherited
 * encryption helper.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.CaptchaRspEntity;
import com.alvilia.android.architecture.data.entity.HeadRspEntity;
import com.alvilia.android.architecture.data.entity.LoginRspEntity;
import com.alvilia.android.architecture.data.entity.UserLoginRspEntity;
import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.GameDetailService;
import com.alvilia.android.architecture.data.net.UserCenterService;
import com.alvilia.android.architecture.data.net.dtos.CheckSmsRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.FeedbackRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.GetSmsCodeRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.GetTokenRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyGenderRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyHeadRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyNickNameRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ModifyPasswordRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.RegisterRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ResetPasswordRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.UploadPortraitRequestDAO;
import com.alvilia.android.architecture.domain.params.Credentials;
import com.alvilia.android.architecture.domain.params.LoginStateResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.ToggleResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;
import com.alvilia.android.architecture.domain.params.UserResponse;
import com.alvilia.android.architecture.domain.service.AccountService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class UserCenterRemoteRepository extends JsonRequestHelper implements AccountService {

    /**
     * Package-private and final; every result helper below goes through it.
     */
    final UserCenterDataMapper mapper;

    /**
     * The mapper is the only injected dependency; network services are created on each call, not
     * injected.
     */
    @Inject
    public UserCenterRemoteRepository(UserCenterDataMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Eager: mapper.transform runs when this is invoked inside a flatMap, then Observable.just
     * emits that one value and completes. An exception from transform is thrown here, and flatMap
     * turns it into onError.
     */
    Observable transformBoolResult(BaseSimpleBoolEntity response) {
        return Observable.just(mapper.transform(response));
    }

    Observable transformSimpleResult(BaseSimpleEntity response) {
        return Observable.just(mapper.transform(response));
    }

    Observable transformCaptchaResult(CaptchaRspEntity response) {
        return Observable.just(mapper.transform(response));
    }

    Observable transformHeadResult(HeadRspEntity response) {
        return Observable.just(mapper.transform(response));
    }

    /**
     * Uses the mapper's transforms method, not transform; fetchHistoryEntry reaches it through
     * TokenSessionMapper, while loginDetailResult below handles the same entity type with
     * transform.
     */
    Observable transformLoginResult(LoginRspEntity response) {
        return Observable.just(mapper.transforms(response));
    }

    Observable transformUserLoginResult(UserLoginRspEntity response) {
        return Observable.just(mapper.transform(response));
    }

    /**
     * The BaseSimpleEntity helpers from here on have identical bodies, so any of them gives the
     * same result for a given entity; they differ only in which Func1 class or caller uses them.
     */
    Observable feedbackResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    Observable loginDetailResult(LoginRspEntity login){
        return Observable.just(mapper.transform(login));
    }

    Observable modifyHeadResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    Observable modifyGenderResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    Observable modifyNickNameResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    Observable logoutResult(BaseSimpleEntity eBase){
        return Observable.just(mapper.transform(eBase));
    }

    /**
     * Final, so a subclass cannot change these conversions.
     */
    final Observable registerResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    final Observable modifyPasswordResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    final Observable checkSmsCodeResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    final Observable resetPasswordResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    final Observable getSmsCodeResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    final Observable qBaoTokenResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    final Observable authCodeResult(BaseSimpleEntity eBase) {
        return Observable.just(mapper.transform(eBase));
    }

    /**
     * Each call creates a new UserCenterService for the fixed base URL; getHeadList's reply is
     * flat-mapped once through HeadListMapper into the output of transformHeadResult.
     */
    @Override
    public Observable<List<Credentials>> fetchAccounts() {
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getHeadList()
                .flatMap(HeadListMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccount(String deviceCode) {
        // The device code is put in a one-entry map and passed through the inherited
        // encryptMapToString before it is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        // AuthCodeMapper runs toResultObservable on the raw response, then AuthCodeTransform
        // passes each emitted item to authCodeResult; if the first stage emits nothing, the second
        // never runs.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getAuthCode(encryptMapToString(map))
                .flatMap(AuthCodeMapper.create(this))
                .flatMap(AuthCodeTransform.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountPair(String mobile, String type) {
        // Sends a GetSmsCodeRequestDAO built from mobile and type, then flat-maps the reply with
        // UserCenterJFunc.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getSmsCode(new GetSmsCodeRequestDAO(mobile, type))
                .flatMap(UserCenterJFunc.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountTriple(String deviceCode, String appId, String token) {
        // The last two GetTokenRequestDAO arguments are null here; createAccount fills them with
        // type and openId, against the getToken endpoint instead.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getQBaoToken(new GetTokenRequestDAO(deviceCode, appId, token, null, null))
                .flatMap(QBaoTokenMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountQuad(String appId, String userName, String passwd, String sms) {
        // Sends the four arguments in a RegisterRequestDAO and flat-maps the reply through
        // UserCenterKFunc.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .register(new RegisterRequestDAO(appId, userName, passwd, sms))
                .flatMap(UserCenterKFunc.create(this));
    }

    @Override
    public Observable<LoginStateResponse> createAccount(String deviceCode, String appId, String token, String type, String openId) {
        // Uses getToken, not getQBaoToken, and QBaoTokenLoginMapper routes the UserLoginRspEntity
        // through transformUserLoginResult, giving a LoginStateResponse instead of a
        // TokenResponse.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getToken(new GetTokenRequestDAO(deviceCode, appId, token, type, openId))
                .flatMap(QBaoTokenLoginMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountByKey(String key) {
        // The key is sent under the "token" map key, and the request goes to the logout endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("token", key);
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .logout(encryptMapToString(map))
                .flatMap(LogoutMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountByKeyPair(String key, String captcha) {
        // key and captcha go into a CheckSmsRequestDAO; the reply is flat-mapped through
        // UserCenterIFunc.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .checkSmsCode(new CheckSmsRequestDAO(key, captcha))
                .flatMap(UserCenterIFunc.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountByKeyTriple(String key, String passwd, String appId) {
        // Sends a ModifyPasswordRequestDAO and flat-maps the reply with UserCenterHFunc.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .modifyPassword(new ModifyPasswordRequestDAO(key, passwd, appId))
                .flatMap(UserCenterHFunc.create(this));
    }

    @Override
    public Observable<UserResponse> fetchBalance(String appId) {
        // The appId argument is stored under "captchaKey" and sent to getCaptcha; CaptchaMapper
        // then routes the CaptchaRspEntity through transformCaptchaResult.
        Map<String, Object> map = new HashMap<>();
        map.put("captchaKey", appId);
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getCaptcha(encryptMapToString(map))
                .flatMap(CaptchaMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountByName(String key, String name) {
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .modifyNickName(new ModifyNickNameRequestDAO(key, name))
                .flatMap(ModifyNickNameMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchAccountByNameTriple(String appId, String phone, String captcha) {
        // ResetPasswordRequestDAO takes appId, phone and captcha in that order; the reply is
        // flat-mapped through UserCenterGFunc.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .resetPassword(new ResetPasswordRequestDAO(appId, phone, captcha))
                .flatMap(UserCenterGFunc.create(this));
    }

    @Override
    public Observable<UserInfo> fetchLedger(String appId) {
        // The appId argument is sent under "token". fetchHistoryEntry makes the same getUserInfo
        // call, but here the second stage is loginDetailResult (mapper.transform), not
        // transformLoginResult (mapper.transforms).
        Map<String, Object> map = new HashMap<>();
        map.put("token", appId);
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getUserInfo(encryptMapToString(map))
                .flatMap(UserInfoMapper.create(this))
                .flatMap(LoginUserInfoMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchLedgerPair(String appId, String gender) {
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .modifyGender(new ModifyGenderRequestDAO(appId, gender))
                .flatMap(ModifyGenderMapper.create(this));
    }

    @Override
    public Observable<UserInfoResponse> fetchHistoryEntry(String key) {
        // Same request as fetchLedger; only the second-stage conversion differs, and it yields a
        // UserInfoResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("token", key);
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .getUserInfo(encryptMapToString(map))
                .flatMap(TokenLoginMapper.create(this))
                .flatMap(TokenSessionMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchHistoryPair(String deviceCode, String session) {
        // deviceCode and session fill the ModifyHeadRequestDAO; the reply goes through
        // ModifyHeadMapper.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .modifyHead(new ModifyHeadRequestDAO(deviceCode, session))
                .flatMap(ModifyHeadMapper.create(this));
    }

    @Override
    public Observable<ToggleResponse> fetchLimits(String appId) {
        // Unlike the maps above, this one is String-valued and is serialized with toEncryptedJson
        // instead of encryptMapToString.
        Map<String, String> map = new HashMap<>();
        map.put("token", appId);
        // checkTokenAging's BaseSimpleBoolEntity passes through toResultObservable and then
        // transformBoolResult, so the ToggleResponse stream emits the mapper's transform of the
        // boolean entity.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .checkTokenAging(toEncryptedJson(map))
                .flatMap(TokenAgingMapper.create(this))
                .flatMap(TokenAgingResultMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchLimitsPair(String token, String content) {
        // The only method that builds a GameDetailService instead of a UserCenterService, with the
        // same base URL; the feedback reply goes through FeedbackMapper.
        return ApiClient.createCustomService("http://appserver.example/", GameDetailService.class)
                .feedback(new FeedbackRequestDAO(token, content))
                .flatMap(FeedbackMapper.create(this));
    }

    @Override
    public Observable<TokenResponse> fetchSummaryPair(String token, String headIconHash) {
        // UploadHeadMapper applies toResultObservable to the upload reply, then
        // UploadHeadResultMapper converts each emitted item with transformSimpleResult.
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService.class)
                .uploadHeadPortrait(new UploadPortraitRequestDAO(token, headIconHash))
                .flatMap(UploadHeadMapper.create(this))
                .flatMap(UploadHeadResultMapper.create(this));
    }
}
