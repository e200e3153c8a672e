/*
 * Serves CollectionService by calling the remote AssociationService and converting its entities
 * into BookInfo, VersionInfo or lists of BookInfo. Each fetch creates the service through
 * ApiClient, encodes any parameters with the inherited encryptMapToString, and chains two flatMaps
 * built from small Func1 classes. In fetchCollections, fetchItem and fetchCollectionByKey, the
 * second of these calls back into the package-private to...Observable helpers here.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationDataEntity;
import com.alvilia.android.architecture.data.entity.AssociationEntity;
import com.alvilia.android.architecture.data.entity.AssociationListEntity;
import com.alvilia.android.architecture.data.entity.AssociationUserEntity;
import com.alvilia.android.architecture.data.entity.ClanGuideDataEntity;
import com.alvilia.android.architecture.data.entity.ClanGuideEntity;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.AssociationService;
import com.alvilia.android.architecture.data.net.dtos.ClanCreateRequestDAO;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.VersionInfo;
import com.alvilia.android.architecture.domain.service.CollectionService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.inject.Inject;

import rx.Observable;

public class AssociationRepository extends JsonRequestHelper implements CollectionService {
   @Inject
   AssociationRepository() {
   }

   /**
    * Maps content to versionName, id to versionCode and type to minVersionCode. There is no null
    * check, so null guide data throws NullPointerException at the first getter.
    */
   private VersionInfo toParams(ClanGuideEntity entity) {
      VersionInfo info = new VersionInfo();
      info.setVersionName(entity.getContent());
      info.setVersionCode(entity.getId());
      info.setMinVersionCode(entity.getType());
      return info;
   }

   private Collection toDomainList(AssociationListEntity entity) {
      LinkedList list;
      if(entity.getData() != null && !entity.getData().isEmpty()) {
         list = new LinkedList();
         Iterator iterator = entity.getData().iterator();

         while(iterator.hasNext()) {
            AssociationEntity item = (AssociationEntity)iterator.next();
            list.add(this.toDomain(item));
         }
      } else {
         list = new LinkedList();
      }

      return list;
   }

   /**
    * Emits exactly one item, and that item is null when the entity's data is null.
    */
   Observable toDataObservable(AssociationDataEntity entity) {
      return Observable.just(this.toDomain(entity.getData()));
   }

   Observable toUserObservable(AssociationUserEntity entity) {
      return Observable.just(this.toDomain(entity.getData()));
   }

   Observable toGuideObservable(ClanGuideDataEntity entity) {
      return Observable.just(this.toParams(entity.getData()));
   }

   /**
    * Builds the same list as toListObservable. UserSocietyFunc uses this method, and
    * SocietyListFunc uses the other.
    */
   Observable toListResult(AssociationListEntity entity) {
      return Observable.just(this.toDomainList(entity));
   }

   final Observable toListObservable(AssociationListEntity entity) {
      return Observable.just(this.toDomainList(entity));
   }

   /**
    * Copies nineteen AssociationEntity values, one per BookInfo setter. A null entity returns null
    * rather than an empty BookInfo.
    */
   public BookInfo toDomain(AssociationEntity entity) {
      BookInfo info = null;
      if(entity != null) {
         info = new BookInfo();
         info.setBookId(entity.getBankCardNo());
         info.setTitle(entity.getChairman());
         info.setAuthor(entity.getChairmanAddress());
         info.setPublisher(entity.getChairmanContactInfo());
         info.setCover(entity.getCity());
         info.setPageCount(entity.getId());
         info.setIsbn(entity.getName());
         info.setLanguage(entity.getOpeningBank());
         info.setEdition(entity.getPic());
         info.setPublishYear(entity.getRecommend());
         info.setRatingCount(entity.getSeq());
         info.setSummary(entity.getSocietyAccount());
         info.setCategory(entity.getSocietyDesc());
         info.setTags(entity.getSocietyQq());
         info.setSeries(entity.getSocietyUrl());
         info.setWordCount(entity.getStatus());
         info.setStatus(entity.getGroupId());
         info.setLastUpdate(entity.getLeaderName());
         info.setChapterCount(entity.getMemberCount());
      }

      return info;
   }

   @Override
   public Observable<Collection<BookInfo>> fetchCollections() {
      // The first step goes through the inherited toResultObservable. Whatever it emits must be an
      // AssociationListEntity, because SocietyListFunc casts it before calling toListObservable.
      Observable observable = ApiClient.createCustomService("http://backend.example/", AssociationService.class).selectRecommendSocietys().flatMap(RecommendSocietiesFunc.create(this)).flatMap(SocietyListFunc.create(this));
      return observable;
   }

   @Override
   public Observable<VersionInfo> fetchItem(int type) {
      HashMap params = new HashMap();
      // For example, fetchItem(2) stores the boxed Integer 2 under type. The encoded map goes to
      // requestClanGuide, and ClanGuideFunc finally yields a VersionInfo.
      params.put("type", Integer.valueOf(type));
      Observable observable = ApiClient.createCustomService("http://backend.example/", AssociationService.class).requestClanGuide(this.encryptMapToString(params)).flatMap(ClanGuideDataFunc.create(this)).flatMap(ClanGuideFunc.create(this));
      return observable;
   }

   @Override
   public Observable<Collection<BookInfo>> fetchCollectionByKey(String keyWord) {
      HashMap params = new HashMap();
      // HashMap stores a null keyWord as is. The chain ends in toListResult through
      // UserSocietyFunc.
      params.put("keyWord", keyWord);
      Observable observable = ApiClient.createCustomService("http://backend.example/", AssociationService.class).selectSocietyListPageByParam(this.encryptMapToString(params)).flatMap(SocietyListResultFunc.create(this)).flatMap(UserSocietyFunc.create(this));
      return observable;
   }

   @Override
   public Observable<BookInfo> createItem(String first, String second, String third, String fourth, String fifth) {
      // The five arguments reach the ClanCreateRequestDAO constructor in the same order, and that
      // object goes to createClan instead of an encoded map.
      Observable observable = ApiClient.createCustomService("http://backend.example/", AssociationService.class).createClan(new ClanCreateRequestDAO(first, second, third, fourth, fifth)).flatMap(AssociationDataFunc.create(this)).flatMap(AssociationDataStateFunc.create(this));
      return observable;
   }

   @Override
   public Observable<BookInfo> fetchItemByKey(String token) {
      HashMap params = new HashMap();
      // Only the token is sent. The reply then passes through AssociationUserFunc, followed by
      // AssociationUserStateFunc.
      params.put("token", token);
      Observable observable = ApiClient.createCustomService("http://backend.example/", AssociationService.class).selectUsersSociety(this.encryptMapToString(params)).flatMap(AssociationUserFunc.create(this)).flatMap(AssociationUserStateFunc.create(this));
      return observable;
   }
}
