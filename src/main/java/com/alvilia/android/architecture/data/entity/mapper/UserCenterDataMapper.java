/*
 * Converts the user-center network responses into domain objects: collection lists into
 * DownloadRecord items, login and captcha replies into response wrappers, user data into UserInfo,
 * and portrait lists into Credentials. The list overloads loop over the entity data and hand each
 * element to the matching single-item overload. Every transform returns null for a null argument,
 * except the two list overloads, which return an empty list instead. The class holds no state, so
 * the one instance that Dagger provides under @Singleton can be shared by all callers.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import com.alvilia.android.architecture.data.entity.CaptchaRspEntity;
import com.alvilia.android.architecture.data.entity.CollectionItemEntity;
import com.alvilia.android.architecture.data.entity.CollectionListEntity;
import com.alvilia.android.architecture.data.entity.HeadEntity;
import com.alvilia.android.architecture.data.entity.HeadRspEntity;
import com.alvilia.android.architecture.data.entity.LoginRspEntity;
import com.alvilia.android.architecture.data.entity.UserEntity;
import com.alvilia.android.architecture.data.entity.UserLoginRspEntity;
import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.params.Credentials;
import com.alvilia.android.architecture.domain.params.LoginState;
import com.alvilia.android.architecture.domain.params.LoginStateResponse;
import com.alvilia.android.architecture.domain.params.UserBrief;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserInfoResponse;
import com.alvilia.android.architecture.domain.params.UserResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * UserCenterDataMapper.java
 * 用户中心数据转换
 */
@Singleton
public class UserCenterDataMapper extends DefaultDataMapper {

  /**
   * Empty constructor marked for injection, so the generated factory can build the mapper without
   * any arguments.
   */
  @Inject UserCenterDataMapper() {
  }

  /*获取收藏列表*/
  public Collection<DownloadRecord> transform(CollectionListEntity collectionListEntity) {
    // A fresh list is always returned, so a null response, null data or empty data all give an
    // empty collection, never null.
    List<DownloadRecord> downloadDOS = new ArrayList<>();
    if (null != collectionListEntity) {
      List<CollectionItemEntity> collectionItemEntities = collectionListEntity.getData();
      if (null != collectionItemEntities && !collectionItemEntities.isEmpty()) {
        for (CollectionItemEntity collectionItemEntity : collectionItemEntities) {
          // A null element in the data list becomes a null entry here, because the private
          // overload returns null for it. For example, three items with a null in the middle give
          // three records with a null in the middle.
          downloadDOS.add(transform(collectionItemEntity));
        }
      }
    }
    return downloadDOS;
  }

  /*根据后台数据构建下载实体*/
  // The record keeps the fields in the slots DownLoadEntityDataMapper.collectionTransform fills
  // from the collections table (AppDao.saveCollections stores createTime as eventTime and
  // updateTime as collectionTime).
  private DownloadRecord transform(CollectionItemEntity collectionItemEntity) {
    DownloadRecord downloadDO = null;
    if (null != collectionItemEntity) {
      // getAppEntity() is read on every line below without a check, so each collection item must
      // carry an app entity.
      downloadDO = new DownloadRecord();
      downloadDO.setFileName(collectionItemEntity.getAppEntity().getServiceId());
      downloadDO.setState(collectionItemEntity.getReferenceType());
      downloadDO.setUrl(collectionItemEntity.getAppEntity().getAppName());

      downloadDO.setAuthor(collectionItemEntity.getAppEntity().getAppApkSize());

      downloadDO.setTitle(collectionItemEntity.getAppEntity().getAppIcon());

      downloadDO.setProgress(collectionItemEntity.getAppEntity().getScore());
      downloadDO.setLink(collectionItemEntity.getAppEntity().getIntroduction());
      downloadDO.setNote(collectionItemEntity.getAppEntity().getCreateTime());
      downloadDO.setCreatedAt(collectionItemEntity.getAppEntity().getUpdateTime());
    }
    return downloadDO;
  }

  //将登录数据封装为领域对象
  public UserInfo transform(LoginRspEntity loginRspEntity) {
    // Passes only the data field to the UserEntity overload, so a response whose data is null also
    // yields null. The server code and message are dropped here, unlike in transforms.
    return null == loginRspEntity ? null : transform(loginRspEntity.getData());
  }

  public UserResponse transform(CaptchaRspEntity captchaRspEntity) {
    UserResponse response = null;
    if (null != captchaRspEntity) {
      response = new UserResponse();

      response.setMessage(captchaRspEntity.getMsg());
      response.setCode(captchaRspEntity.getCode());

      // The captcha image (Base64) goes into avatarUrl and its key into nickname.
      UserBrief brief = new UserBrief();
      // Without data the brief keeps its default fields, but the response still carries the server
      // code and message.
      if (null != captchaRspEntity.getData()) {
        brief.setAvatarUrl(captchaRspEntity.getData().getCaptcha());
        brief.setNickname(captchaRspEntity.getData().getCaptchaKey());
      }

      response.setUser(brief);
    }
    return response;
  }

  //登陆响应内容转换
  public LoginStateResponse transform(UserLoginRspEntity entity) {
    LoginStateResponse response = null;
    if (null != entity) {
      response = new LoginStateResponse();

      response.setMessage(entity.getMsg());
      response.setCode(entity.getCode());

      // The access token goes into account and the need-captcha flag into loggedIn.
      LoginState loginState = new LoginState();
      // Without data the login state keeps its defaults, while code and message are still filled
      // in.
      if (null != entity.getData()) {
        loginState.setAccount(entity.getData().getAccessToken());
        loginState.setLoggedIn(entity.getData().isNeedCaptcha());
      }

      response.setLoginState(loginState);
    }
    return response;
  }

  //将登录数据封装为领域对象
  public UserInfo transform(UserEntity userEntity) {
    UserInfo userItem = null;
    if (userEntity != null) {
      userItem = new UserInfo();
      userItem.setUserId(userEntity.getUserId());
      userItem.setUsername(userEntity.getUsername());
      userItem.setGender(userEntity.getGender());
      userItem.setNickname(userEntity.getNickname());
      userItem.setHeadPortrait(userEntity.getHeadPortrait());
    }
    return userItem;
  }

  public List<Credentials> transform(HeadRspEntity headEntities) {
    List<Credentials> credentials = new ArrayList<>();
    if (null != headEntities) {
      List<HeadEntity> entities = headEntities.getData();
      // Follows the same rules as the collection list: null input or empty data gives an empty
      // list, and null elements become null entries.
      if (null != entities && entities.size() != 0) {
        for (HeadEntity headEntity : entities) {
          credentials.add(transform(headEntity));
        }
      }
    }
    return credentials;
  }

  // The portrait id goes into appId as text, its name into appSecret and its url into
  // accessToken, the one slot with a getter.
  public Credentials transform(HeadEntity headEntity) {
    Credentials credentials = null;
    if (null != headEntity) {
      credentials = new Credentials();
      // String concatenation turns the id into its text form, so an id of 7 is stored as "7".
      credentials.setAppId(headEntity.getId() + "");
      credentials.setAppSecret(headEntity.getName());
      credentials.setAccessToken(headEntity.getUrl());
    }
    return credentials;
  }

  //普通版登录版
  public UserInfoResponse transforms(LoginRspEntity loginRspEntity) {
    // Unlike transform(LoginRspEntity), keeps the server code and message next to the user, so
    // callers can tell a failed login apart from one that simply returned no data.
    UserInfoResponse response = null;
    if (null != loginRspEntity) {
      response = new UserInfoResponse();
      response.setUserInfo(transform(loginRspEntity.getData()));
      response.setCode(loginRspEntity.getCode());
      response.setMessage(loginRspEntity.getMsg());
    }
    return response;
  }
}
