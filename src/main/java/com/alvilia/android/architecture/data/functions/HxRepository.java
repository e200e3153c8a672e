/*
 * Logs the stored user into the Hyphenate chat client, turns its conversations into sorted summary
 * items, and keeps a local cache of association members up to date. fetchPrimaryToken reads
 * credentials from PreferenceStore through UserCredentials and picks one of three outcomes: log
 * out, fetch a missing chat password first, or log in. loginHuanxin falls back to server-side
 * account registration when the SDK reports code 204. Each login outcome is written into one
 * TokenSecurityDTO by the static helpers. Server calls go through ApiClient services, with
 * parameters packed by the inherited encryptMapToString and responses passed through the inherited
 * toResultObservable. Member data is stored in and read from the injected AppDao.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;
import android.util.Log;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.entity.AssociationDataEntity;
import com.alvilia.android.architecture.data.entity.AssociationEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;
import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.mapper.AssociationDataMapper;
import com.alvilia.android.architecture.data.entity.mapper.AssociationDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.AssociationService;
import com.alvilia.android.architecture.data.net.IImService;
import com.alvilia.android.architecture.data.net.UserCenterService;
import com.alvilia.android.architecture.data.net.dtos.GroupMemberRequestDTO;
import com.alvilia.android.architecture.data.net.dtos.S_SocietyMemberRequestDAO;
import com.alvilia.android.architecture.domain.RequestConfig;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.android.architecture.domain.service.TokenService;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.galnobex.im.chat.ui.R;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements TokenService by translating its generic token, config and chapter types onto chat
 * logins, conversation items and association data; the methods below chain together as rx
 * Observables.
 */
public class HxRepository extends JsonRequestHelper implements TokenService {


    /**
     * Converts raw server entities into the TokenResponse values emitted by fetchToken,
     * registerHyphenateToken and fetchTokenByKey.
     */
    private final UserCenterDataMapper       userCenterMapper;
    /**
     * Used for string resources in message summaries and to open the PreferenceStore that holds
     * the credentials.
     */
    private final Context                    context;
    /**
     * Local store of association members, read for display names and written by the member refresh
     * and list paths.
     */
    private final AppDao                     associationCache;

    @Inject
    public HxRepository(Context context,
                        AppDao                     associationCache,
                        UserCenterDataMapper userCenterMapper) {
        this.userCenterMapper = userCenterMapper;
        this.context = context;
        this.associationCache = associationCache;
    }

    /**
     * Comparator for the conversation list that orders items newest first by the last message time
     * stored in timeout: timeouts 200 and 100 give -1, so the item with 200 sorts ahead of the one
     * with 100.
     */
    static Integer compareByTime(RequestConfig configurationInfo, RequestConfig configurationInfo2) {
        if (configurationInfo.getTimeout() > configurationInfo2.getTimeout()) {
            return -1;
        } else if (configurationInfo.getTimeout() < configurationInfo2.getTimeout()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Builds a result DTO that carries only an outcome type and no error, used for the early exits
     * of the login flow.
     */
    private TokenSecurityDTO buildTokenDto(TokenSecurityDTO.ESecurity status) {
        TokenSecurityDTO dto = new TokenSecurityDTO();
        dto.setType(status);
        return dto;
    }

    // Loads the group detail into the conversation item when requested; never filters the item out
    Boolean refreshGroupDetail(boolean refresh, RequestConfig configurationInfo) {
        // Only connected callers trigger the request; the reply arrives asynchronously and is
        // written into this same RequestConfig object through applyAssociationData.
        if (refresh) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            // The config's token holds the group id here, because buildConversations stores
            // group.getGroupId() in it.
            stringObjectMap.put("groupId", configurationInfo.getToken());
            ApiClient.createCustomService("http://appserver.example/", AssociationService.class)
                    .getSocietyGroupDetail(encryptMapToString(stringObjectMap))
                    .subscribe(entity -> applyAssociationData(configurationInfo, (AssociationDataEntity) entity),
                            Throwable::printStackTrace);
        }
        // Returning true unconditionally keeps this usable as a filter step while it performs the
        // side effect.
        return true;
    }

    /**
     * Format a message to String
     */
    private String formatMessageSummary(EMMessage message, String associationId,
                                        Context context) {
        // Turns the last message into the one-line preview shown for a conversation; associationId
        // is null for one-to-one chats, so names then fall back to the raw sender id.
        String summary = null;
        switch (message.getType()) {
            case LOCATION:
                // Received locations name the sender through the formatted resource and return at
                // once, while sent ones use a fixed prefix.
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    summary = String.format(getString2(context, R.string.location_recv),
                            resolveDisplayName(associationId,
                                    message.getFrom()));
                    return summary;
                } else {
                    summary = getString2(context, R.string.location_prefix);
                }
                break;
            case IMAGE:
                summary = getString2(context, R.string.picture);
                break;
            case VOICE:
                summary = getString2(context, R.string.voice_msg);
                break;
            case VIDEO:
                summary = getString2(context, R.string.video);
                break;
            case TXT:
                // Text messages flagged with is_voice_call get the voice-call label prepended to
                // their body.
                if (message.getBooleanAttribute(
                        "is_voice_call", false)) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    summary = getString2(context, R.string.voice_call)
                            + txtBody.getMessage();
                } else {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    // Own messages show the bare text; others are prefixed with the sender's
                    // display name, e.g. sender u1 cached with nickname Ann and body hi gives
                    // "Ann:hi".
                    if (PreferenceStore.getInstance(context).getString("user_id_key")
                            .equals(message.getFrom())) {
                        summary = txtBody.getMessage();
                    } else {
                        summary = resolveDisplayName(associationId,
                                message.getFrom()) + ":"
                                + txtBody.getMessage();
                    }
                }
                break;
            case FILE:
                summary = getString2(context, R.string.file);
                break;
            default:

                // Unknown message types yield an empty preview rather than null.
                System.err.println("error, unknown type");
                return "";
        }

        return summary;
    }

    /**
     * Emits the mapped form of a password-check entity; used at the end of fetchToken.
     */
    rx.Observable wrapSimpleEntity(BaseSimpleEntity entity) {
        return rx.Observable.just(userCenterMapper.transform(entity));
    }
    /**
     * Chooses the login path from the stored credentials, emitting a TokenSecurityDTO in every
     * case.
     */
    rx.Observable loginWithCredentials(UserCredentials credentials) {
        // With no auth token or user id the chat session is closed if one is open and DO_EMPTY is
        // emitted, so no request is made.
        if (credentials.isCredentialMissing()) {
            if (EMClient.getInstance().isConnected()) {
                EMClient.getInstance().logout(true);
            }
            return rx.Observable.just(buildTokenDto(TokenSecurityDTO.ESecurity.DO_EMPTY));
        } else {
            // When no chat password is stored, the server is asked for it first and
            // loginWithPassword continues with the reply.
            if (FormatUtils.isEmpty(credentials.getHxPassword())) {
                return checkHxPassword2(credentials.getAuthToken())
                        .flatMap(entity -> loginWithPassword(credentials, entity));
            } else {
                boolean isConnected = EMClient.getInstance().isConnected();
                String currentUser = EMClient.getInstance().getCurrentUser();
                // Already connected as the same user means no new login; CHECK_TOKEN is emitted
                // instead.
                if (isConnected && currentUser.equals(credentials.getUserId())) {
                    TokenSecurityDTO dto = new TokenSecurityDTO();
                    dto.setType(TokenSecurityDTO.ESecurity.CHECK_TOKEN);
                    return rx.Observable.just(dto);
                } else {
                    Log.d("Chat_HX_Login", "Login Start not connected: ");
                    // The final true lets loginHuanxin register the account on the server if the
                    // SDK reports code 204.
                    return hxLoginFunction().call(credentials.getAuthToken(),
                            credentials.getUserId(), credentials.getHxPassword(), true);
                }
            }
        }
    }

    rx.Observable loginWithPassword(UserCredentials credentials, BaseSimpleEntity
            result) {
        // An empty password from the server ends the flow with PSW_EMPTY rather than attempting a
        // login.
        if (FormatUtils.isEmpty(result.getData())) {
            return rx.Observable.just(buildTokenDto(TokenSecurityDTO.ESecurity.PSW_EMPTY));
        } else {
            Log.d("Chat_HX_Login", "Login Start psw is not null: ");
            // The fetched password is stored first so later calls to getHxPassword find it and
            // take the direct login path.
            credentials.saveHxPassword(result.getData());
            return hxLoginFunction().call(credentials.getAuthToken(), credentials.getUserId(),
                    result.getData(), true);
        }
    }
    /**
     * Wraps the preference store so credential lookups can be chained in fetchPrimaryToken.
     */
    rx.Observable wrapCredentials(PreferenceStore prefs) {
        return rx.Observable.just(new UserCredentials(prefs));
    }

    /**
     * Stores one page of members from the server under the association id, then signals completion
     * with true.
     */
    rx.Observable cacheMemberList(String associationId, AssociationMemberListEntity result) {
        associationCache.saveMembers(associationId, result.getData().getList());
        return rx.Observable.just(Boolean.valueOf(true));
    }

    /**
     * Starts an asynchronous SDK login and returns at once with a replaying connectable Observable
     * over a single DTO. Nothing is emitted until a callback path calls connect. Each path first
     * subscribes a flatMap helper that sets the outcome type and error on that same DTO instance,
     * then connects.
     */
    rx.Observable loginHuanxin(String authToken,
                               String userId, String password, Boolean useRegistration) {
        Log.d("Chat_HX_Login", "params[" + userId + "][" + useRegistration + "]");
        final TokenSecurityDTO dto = new TokenSecurityDTO();
        final rx.observables.ConnectableObservable subject = rx.Observable.just(dto).replay();
        EMClient.getInstance().login(userId,
                password, new EMCallBack() {

                    @Override
                    public void onError(int code, String errorMessage) {
                        Log.e("Chat_HX_Login", "onError: " + code + " " + errorMessage);
                        // Code 204 with registration allowed sends a registration request;
                        // connectEntity or connectError then finishes the subject. Any other
                        // error, or a disallowed registration, finishes it as HX_FAILED.
                        if (code == 204 && useRegistration) {

                            Log.d("Chat_HX_Login", "Login Start register: ");
                            registerHyphenate(authToken).subscribe(entity -> connectEntity(subject, entity),
                                    throwable -> connectError(subject, throwable));
                        } else {
                            subject
                                    .flatMap(result -> hxLoginFailed(errorMessage, (TokenSecurityDTO) result)).subscribe();
                            subject.connect();
                        }
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("Chat_HX_Login", "onSuccess() called with: ");
                        // Groups and conversations are loaded into the SDK before the subject
                        // connects, so conversation reads made after a successful login see local
                        // data.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        subject.flatMap(result -> loginSuccess((TokenSecurityDTO) result)).subscribe();
                        subject.connect();
                    }
                });
        return subject;
    }

    /**
     * Finishes a login whose registration request threw: the DTO becomes REQUEST_FAILED carrying
     * the throwable's message.
     */
    static void connectError(final rx.observables.ConnectableObservable subject, final Throwable throwable) {
        subject.flatMap(result -> throwableFailed(throwable, (TokenSecurityDTO) result)).subscribe();
        Log.i("Chat_HX_Login", "Observable connect");
        subject.connect();
    }

    /**
     * Finishes a login after the registration reply. A successful entity marks the DTO
     * REGISTER_SUCCESS without a second SDK login; otherwise the entity's code and message become
     * a REFRESH_REQUEST error.
     */
    static void connectEntity(final rx.observables.ConnectableObservable subject, BaseSimpleEntity entity) {
        if (entity.isSuccess()) {

            Log.d("Chat_HX_Login", "Login Start register: ");

            subject
                    .flatMap(result -> registerSuccess((TokenSecurityDTO) result)).subscribe();
            subject.connect();
        } else {
            ErrorResult errorResult = new ErrorResult();
            errorResult.setCode(entity.getCode());
            errorResult.setMessage(entity.getMsg());
            errorResult.setType(ErrorType.REFRESH_REQUEST);
            subject.flatMap(result -> errorFromRegister(errorResult, (TokenSecurityDTO) result)).subscribe();
            Log.i("Chat_HX_Login", "Observable connect");
            subject.connect();
        }
    }

    /**
     * Marks the DTO HX_FAILED with a THIRD_PARTY_FAILED error holding the SDK's message, and emits
     * the same instance.
     */
    static rx.Observable hxLoginFailed(final String
                                               message, final TokenSecurityDTO dto) {
        Log.i("Chat_HX_Login", "Observable HXLogin Failed flatMap ");
        ErrorResult errorDto = new ErrorResult();
        errorDto.setMessage(message);
        errorDto.setType(ErrorType.THIRD_PARTY_FAILED);
        dto.setType(TokenSecurityDTO.ESecurity.HX_FAILED);
        dto.setErrorDTO(errorDto);
        return rx.Observable.just(dto);
    }

    /**
     * Marks the DTO REQUEST_FAILED with the error built from the registration reply.
     */
    static rx.Observable errorFromRegister(ErrorResult
                                                  errorDto, final TokenSecurityDTO dto) {
        Log.i("Chat_HX_Login", "Observable register Failed flatMap ");
        dto.setType(TokenSecurityDTO.ESecurity.REQUEST_FAILED);
        dto.setErrorDTO(errorDto);
        return rx.Observable.just(dto);
    }

    /**
     * Same outcome type as errorFromRegister, but the error is built here from the throwable and
     * typed REFRESH_REQUEST.
     */
    static rx.Observable throwableFailed(final Throwable
                                                 throwable, final TokenSecurityDTO dto) {
        Log.i("Chat_HX_Login", "Observable register Failed2  flatMap ");
        ErrorResult errorDto = new ErrorResult();
        errorDto.setMessage(throwable.getMessage());
        errorDto.setType(ErrorType.REFRESH_REQUEST);
        dto.setType(TokenSecurityDTO.ESecurity.REQUEST_FAILED);
        dto.setErrorDTO(errorDto);
        return rx.Observable.just(dto);
    }

    /**
     * Mutates and re-emits the DTO passed in; the helpers below follow the same pattern.
     */
    static rx.Observable registerSuccess(final TokenSecurityDTO
                                                 dto) {
        Log.i("Chat_HX_Login", "Observable register Success flatMap ");
        dto.setType(TokenSecurityDTO.ESecurity.REGISTER_SUCCESS);
        return rx.Observable.just(dto);
    }

    /**
     * Sets LOGIN_SUCCESS on the shared DTO after the SDK login succeeded.
     */
    static rx.Observable loginSuccess(final TokenSecurityDTO
                                              dto) {
        dto.setType(TokenSecurityDTO
                .ESecurity.LOGIN_SUCCESS);
        Log.d("Chat_HX_Login", "Observable Success flatMap dto[" + dto + "]");
        return rx.Observable.just(dto);
    }

    void applyAssociationData(RequestConfig configurationInfo, AssociationDataEntity
            associationDataEntity) {
        // Null or unsuccessful replies leave the config untouched.
        if (associationDataEntity != null && associationDataEntity.isSuccess()) {
            configurationInfo.setOptions(toAssociationInfo(associationDataEntity.getData()));
            // The server's association name replaces the SDK group name only when it is non-empty,
            // so a blank name keeps the one from buildConversations.
            if (!FormatUtils.isEmpty(associationDataEntity.getData().getName())) {
                configurationInfo.setEndpoint(associationDataEntity.getData().getName());
            }
        }
    }

    /**
     * Stamps a member fetched for the first time with the time of the request and stores it as a
     * new cache entry.
     */
    void cacheMemberTimestamp(final Long timestamp, AssociationMemberSingleData
            singleData) {
        singleData.getData().setTimestamp(timestamp);
        associationCache.save(singleData.getData());
    }

    /**
     * Keeps a cached member current for the display-name lookup; userId and associationId arrive
     * in the order given by timestampMapper.
     */
    void refreshMemberInfo(final String userId, final String associationId,
                                   final Long timestamp) {
        AssociationMemberEntity entity = associationCache.findAssociationMember(associationId,
                userId);
        if (entity != null) {
            // Cached member data older than two minutes is fetched again
            if (Math.abs(timestamp - entity.getTimestamp()) >= 2 * 60 * 1000) {
                ApiClient.createCustomService("http://appserver.example/", AssociationService
                        .class)
                        .getSocietyMember(new S_SocietyMemberRequestDAO(userId, associationId))
                        .flatMap(this::toResultObservable)
                        .subscribe(data -> cacheMemberData(associationId, userId, timestamp,
                                        (AssociationMemberSingleData) data),
                                Throwable::printStackTrace);
            } else {
                associationCache.updateMemberTimestamp(associationId, userId, timestamp);
            }
        } else {
            // A member with no cache entry is always fetched and then stored through
            // cacheMemberTimestamp.
            ApiClient.createCustomService("http://appserver.example/", AssociationService
                    .class)
                    .getSocietyMember(new S_SocietyMemberRequestDAO(userId, associationId))
                    .flatMap(this::toResultObservable)
                    .subscribe(data -> cacheMemberTimestamp(timestamp, (AssociationMemberSingleData) data),
                            Throwable::printStackTrace);
        }
    }

    /**
     * Updates only the avatar, nickname and timestamp of an existing cache entry from the fetched
     * member.
     */
    void cacheMemberData(final String associationId, final String userId, final
    Long timestamp, AssociationMemberSingleData singleData) {
        associationCache.updateMember(
                associationId,
                userId,
                singleData.getData().getHeadPortrait(),
                singleData.getData().getNickName(), timestamp);
    }

    /**
     * Maps the server's token-age answer: true gives LOGIN_SUCCESS, false gives TOKEN_TIME_OUT.
     */
    static rx.Observable toLoginResult(BaseSimpleBoolEntity simpleBoolEntity) {
        TokenSecurityDTO dto = new TokenSecurityDTO();
        if (simpleBoolEntity.getData()) {
            dto.setType(TokenSecurityDTO.ESecurity.LOGIN_SUCCESS);
        } else {
            dto.setType(TokenSecurityDTO.ESecurity.TOKEN_TIME_OUT);
        }
        return rx.Observable.just(dto);
    }

    /**
     * Falls back to the raw user id when there is no association id or no cached member, so
     * one-to-one chats always show the id.
     */
    private String resolveDisplayName(String associationId, String userId) {
        String result = userId;
        if (!FormatUtils.isEmpty(associationId)) {
            AssociationMemberEntity locatedEntity = associationCache.findAssociationMember
                    (associationId, userId);
            if (locatedEntity != null) {
                result = locatedEntity.getNickName();
            }
        }
        return result;
    }

    /**
     * Emits the mapped registration reply for fetchTokenByKey.
     */
    rx.Observable wrapEntityOutput(BaseSimpleEntity result) {
        return rx.Observable.just(userCenterMapper.transform(result));
    }

    rx.Observable wrapEntityResult(BaseSimpleEntity result) {
        return rx.Observable.just(userCenterMapper.transform(result));
    }

    /**
     * Casting to Object makes just emit the whole collection as one item; fetchTokenList then
     * splits it with from.
     */
    private rx.Observable wrapConversationMap(Map<String, EMConversation> emConversationMap) {
        return rx.Observable.just((Object) buildConversations(emConversationMap));
    }

    /**
     * Asks the user-center service whether the auth token is still valid, sending it under the key
     * token.
     */
    private rx.Observable<BaseSimpleBoolEntity> checkTokenAge(String authToken) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", authToken);
        return ApiClient.createCustomService("http://appserver.example/", UserCenterService
                .class).checkTokenAging(encryptMapToString(stringObjectMap)).flatMap
                (this::toResultObservable);
    }

    /**
     * Requests a server-side chat account for the token; used by loginHuanxin after code 204, and
     * the raw entity is passed on to connectEntity.
     */
    final rx.Observable<BaseSimpleEntity> registerHyphenate(String authToken) {
        Log.e("Chat_HX_Login", "register");
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", authToken);
        return ApiClient.createCustomService("http://appserver.example/",
                IImService.class).registerHyphenateAccount(encryptMapToString
                (stringObjectMap)).flatMap(this::toResultObservable);
    }

    /**
     * Wraps checkTokenValid as an rx function for fetchTertiaryToken.
     */
    private rx.functions.Func1<String, rx.Observable<TokenSecurityDTO>> loginFunction() {
        return authToken -> checkTokenValid(authToken);
    }

    /**
     * Turns the token-age reply into a login result without touching the chat SDK.
     */
    final rx.Observable checkTokenValid(String onlyToken) {
        return checkTokenAge(onlyToken).flatMap(entity -> toLoginResult(entity));
    }

    /**
     * Wraps loginHuanxin so both login entry points call it the same way.
     */
    private rx.functions.Func4<String, String, String, Boolean, rx.Observable<TokenSecurityDTO>> hxLoginFunction() {
        return (authToken, userId, password, useRegistration) ->
                loginHuanxin(authToken, userId, password, useRegistration);
    }

    /**
     * Same registration request as registerHyphenate, but the reply is mapped through the
     * user-center mapper.
     */
    final rx.Observable registerHyphenateToken(String authToken) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", authToken);
        return ApiClient.createCustomService("http://appserver.example/",
                IImService.class).registerHyphenateAccount(encryptMapToString
                (stringObjectMap)).flatMap(this::toResultObservable).flatMap(entity -> wrapEntityResult(entity));
    }

    /**
     * Copies each association field into one BookInfo field, one to one; a null association gives
     * null, which applyAssociationData stores as the options as it stands.
     */
    public BookInfo toAssociationInfo(AssociationEntity associationEntity) {
        BookInfo bookInfo = null;
        if (associationEntity != null) {
            bookInfo = new BookInfo();
            bookInfo.setBookId(associationEntity.getBankCardNo());
            bookInfo.setTitle(associationEntity.getChairman());
            bookInfo.setAuthor(associationEntity.getChairmanAddress());
            bookInfo.setPublisher(associationEntity.getChairmanContactInfo());
            bookInfo.setCover(associationEntity.getCity());
            bookInfo.setPageCount(associationEntity.getId());
            bookInfo.setIsbn(associationEntity.getName());
            bookInfo.setLanguage(associationEntity.getOpeningBank());
            bookInfo.setEdition(associationEntity.getPic());
            bookInfo.setPublishYear(associationEntity.getRecommend());
            bookInfo.setRatingCount(associationEntity.getSeq());
            bookInfo.setSummary(associationEntity.getSocietyAccount());
            bookInfo.setCategory(associationEntity.getSocietyDesc());
            bookInfo.setTags(associationEntity.getSocietyQq());
            bookInfo.setSeries(associationEntity.getSocietyUrl());
            bookInfo.setWordCount(associationEntity.getStatus());
            bookInfo.setStatus(associationEntity.getGroupId());
            bookInfo.setLastUpdate(associationEntity.getLeaderName());
            bookInfo.setChapterCount(associationEntity.getMemberCount());
        }
        return bookInfo;
    }

    /**
     * Reads a string resource from the given context.
     */
    String getString2(Context context, int resId) {
        return context.getResources().getString(resId);
    }
    @Override
    public rx.functions.Func1<String, rx.Observable<TokenResponse>> keyedTokens() {
        return authToken -> fetchToken(authToken);
    }

    @Override
    public rx.Observable<TokenResponse> fetchToken(String associationId) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", associationId);
        return ApiClient.createCustomService("http://appserver.example/", IImService.class)
                .checkHyphenatePassWord(encryptMapToString(stringObjectMap))
                .flatMap(this::toResultObservable).flatMap(entity -> wrapSimpleEntity(entity));
    }
    @Override
    public rx.Observable<Boolean> checkToken(String societyCode, int pageSize, int pageNumber) {
        return ApiClient.createCustomService("http://appserver.example/", AssociationService
                .class)
                .selectSocietyMemberList(new GroupMemberRequestDTO(pageSize, pageNumber,
                        societyCode))
                .flatMap(this::toResultObservable)
                .flatMap(result -> cacheMemberList(societyCode, (AssociationMemberListEntity) result));
    }
    @Override
    public rx.Observable<ChapterInfo> fetchTokenPair(String code, String userId) {
        // Looks the member up in the local cache only and maps it to a ChapterInfo; note the
        // argument order given to findAssociationMember.
        return rx.Observable.just(((AssociationDataMapper) AssociationDataMapper_Factory.create().get())
                .transform(associationCache.findAssociationMember(userId, code)));
    }
    @Override
    public rx.Observable<List<RequestConfig>> fetchTokenList(boolean connected) {
        return rx.Observable.just(EMClient.getInstance().chatManager().getAllConversations())
                .flatMap(conversations -> wrapConversationMap(conversations))
                .flatMap(configs -> rx.Observable.from((Collection<RequestConfig>) configs))
                .filter(config -> refreshGroupDetail(connected, (RequestConfig) config))
                .toSortedList((first, second) -> compareByTime((RequestConfig) first, (RequestConfig) second));
    }

    /**
     * Builds one summary item per conversation. A null conversation is skipped, as is a group
     * conversation whose group the SDK does not know locally.
     */
    public Collection<RequestConfig> buildConversations(Map<String, EMConversation>
                                                                chatEntities) {
        Collection<RequestConfig> configs = new LinkedList<>();
        for (String key : chatEntities.keySet()) {
            EMConversation conversation = chatEntities.get(key);
            if (conversation == null) {
                continue;
            }
            RequestConfig configurationInfo = new RequestConfig();
            // Time, relative time text and unread badge are set only when a last message exists.
            if (conversation.getLastMessage() != null) {
                configurationInfo.setTimeout(conversation.getLastMessage().getMsgTime());
                configurationInfo.setLocale(FormatUtils.formatRelativeTime(new Date
                        (conversation.getLastMessage().getMsgTime())));
                // Unread badge: 0 or less gives null (no badge), 150 gives "99+", 7 gives "7".
                configurationInfo.setPath(
                        conversation.getUnreadMsgCount() <= 0 ? null : conversation.getUnreadMsgCount
                                () > 99 ? "99+" : String.valueOf(conversation.getUnreadMsgCount()));
            }
            String userName = conversation.getUserName();
            configurationInfo.setAccountName(userName);
            // Group items take the group name, id and blocked flag, and their previews resolve
            // sender names within the group.
            if (conversation.isGroup()) { // 群聊
                EMGroup group = EMClient.getInstance().groupManager().getGroup(userName);
                if (group == null) {
                    continue;
                }
                configurationInfo.setEndpoint(group.getGroupName());
                configurationInfo.setToken(group.getGroupId());
                configurationInfo.setEnabled(group.isMsgBlocked());
                if (conversation.getLastMessage() != null) {
                    configurationInfo.setHost(formatMessageSummary(conversation.getLastMessage(),
                            group.getGroupId(),
                            context));
                }
            } else {
                if (conversation.getLastMessage() != null) {
                    configurationInfo.setHost(formatMessageSummary(conversation.getLastMessage(),
                            null,
                            context));
                }
            }
            configs.add(configurationInfo);
        }
        return configs;
    }

    @Override
    public rx.functions.Action3<String, String, Long> timestampMapper() {
        return (userId, associationId, timestamp) -> refreshMemberInfo(userId, associationId, timestamp);
    }

    @Override
    public rx.Observable<TokenResponse> fetchTokenByKey(String associationId) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", associationId);
        return ApiClient.createCustomService("http://appserver.example/",
                IImService.class).registerHyphenateAccount(encryptMapToString
                (stringObjectMap)).flatMap(this::toResultObservable).flatMap(entity -> wrapEntityOutput(entity));
    }
    @Override
    public rx.Observable<TokenSecurityDTO> fetchPrimaryToken() {
        return rx.Observable.just(PreferenceStore.getInstance(context))
                .flatMap(prefs -> wrapCredentials(prefs))
                .flatMap(credentials -> loginWithCredentials((UserCredentials) credentials));
    }
    /**
     * Asks the server for the stored chat password of the token's user; the entity's data holds
     * the password, which may be empty.
     */
    public rx.Observable<BaseSimpleEntity> checkHxPassword2(String authToken) {
        Log.e("Chat_HX_Login", "checkHXPassWord");
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token", authToken);
        return ApiClient.createCustomService("http://appserver.example/", IImService.class)
                .checkHyphenatePassWord(encryptMapToString(stringObjectMap))
                .flatMap(this::toResultObservable);
    }
    @Override
    public rx.Observable<TokenSecurityDTO> fetchSecondaryToken() {
        UserCredentials credentials = new UserCredentials(PreferenceStore.getInstance(context));
        return hxLoginFunction().call(credentials.getAuthToken(),
                credentials.getUserId(), credentials.getHxPassword(), false);
    }
    @Override
    public rx.Observable<TokenSecurityDTO> fetchTertiaryToken() {
        UserCredentials credentials = new UserCredentials(PreferenceStore.getInstance(context));
        return loginFunction().call(credentials.getAuthToken());
    }


    /**
     * Each getter reads PreferenceStore live, so a password saved by saveHxPassword is seen by
     * later reads through any instance.
     */
    class UserCredentials {

        final PreferenceStore prefs;

        public UserCredentials(PreferenceStore prefs) {
            this.prefs = prefs;
        }

        public String getAuthToken() {
            return prefs.getString("auth_token");
        }

        public void saveHxPassword(String password) {
            prefs.putValue("user_hx_password", (Object) password);
        }

        public String getUserId() {
            return prefs.getString("user_id_key");
        }

        public String getHxPassword() {
            return prefs.getString("user_hx_password");
        }

        /**
         * True when either the auth token or the user id is empty; the chat password is not
         * checked here.
         */
        public boolean isCredentialMissing() {
            return FormatUtils.isEmpty(getAuthToken()) || FormatUtils.isEmpty(getUserId());
        }
    }
}
