package com.alvilia.android.architecture.data.entity.mapper;

import com.alvilia.android.architecture.data.entity.AssociationAppEntity;
import com.alvilia.android.architecture.data.entity.AssociationDetailEntity;
import com.alvilia.android.architecture.data.entity.AssociationEntity;
import com.alvilia.android.architecture.data.entity.AssociationListEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;
import com.alvilia.android.architecture.data.entity.AssociationUserEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.domain.params.BaseResponse;
import com.alvilia.android.architecture.domain.params.BookDetail;
import com.alvilia.android.architecture.domain.params.BookDetailResponse;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.BookInfoResponse;
import com.alvilia.android.architecture.domain.params.BookListResponse;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.ChapterPage;
import com.alvilia.android.architecture.domain.params.ChapterPageResponse;
import com.alvilia.android.architecture.domain.params.ImageInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Converts association network entities into domain response objects. Each transform returns null
 * for null input instead of throwing, so callers must check the result for null.
 */
@Singleton
public class AssociationDataMapper {

    /**
     * Package-private constructor, used by injection and by AssociationDataMapper_Factory.
     */
    @Inject
        AssociationDataMapper(){}

    /**
     * Copies code, msg and data. The entity's msg becomes the response message.
     */
    public TokenResponse transform(BaseSimpleEntity userEntity){
        TokenResponse associationResult = null;
        if (userEntity != null){
            associationResult = new TokenResponse();
            associationResult.setCode(userEntity.getCode());
            associationResult.setMessage(userEntity.getMsg());
            associationResult.setData(userEntity.getData());
        }
        return associationResult;
    }
    /**
     * Same copy as above, but without data: only code and message are carried over.
     */
    public BaseResponse transform(BaseResultEntity userEntity){
        BaseResponse associationResult = null;
        if (userEntity != null){
            associationResult = new BaseResponse();
            associationResult.setCode(userEntity.getCode());
            associationResult.setMessage(userEntity.getMsg());
        }
        return associationResult;
    }

    /**
     * Field-by-field copy into BookInfo. Unlike the detail mapping, it does not set num or apps.
     */
    public BookInfo transform(AssociationEntity userEntity){
        BookInfo bookInfo = null;
        if (userEntity != null){
            bookInfo = new BookInfo();
            bookInfo.setBankCardNo(userEntity.getBankCardNo());
            bookInfo.setChairman(userEntity.getChairman());
            bookInfo.setChairmanAddress(userEntity.getChairmanAddress());
            bookInfo.setChairmanContactInfo(userEntity.getChairmanContactInfo());
            bookInfo.setCity(userEntity.getCity());
            bookInfo.setId(userEntity.getId());
            bookInfo.setName(userEntity.getName());
            bookInfo.setOpeningBank(userEntity.getOpeningBank());
            bookInfo.setPic(userEntity.getPic());
            bookInfo.setRecommend(userEntity.getRecommend());
            bookInfo.setSeq(userEntity.getSeq());
            bookInfo.setSocietyAccount(userEntity.getSocietyAccount());
            bookInfo.setSocietyDesc(userEntity.getSocietyDesc());
            bookInfo.setSocietyQq(userEntity.getSocietyQq());
            bookInfo.setSocietyUrl(userEntity.getSocietyUrl());
            bookInfo.setStatus(userEntity.getStatus());
            bookInfo.setGroupId(userEntity.getGroupId());
            bookInfo.setLeaderName(userEntity.getLeaderName());
            bookInfo.setMemberCount(userEntity.getMemberCount());
        }
       return bookInfo;
    }

    /**
     * Data goes through the BookInfo overload. If data is null, the BookInfo is null, but code and
     * message are still set.
     */
    public BookInfoResponse transform(AssociationUserEntity userEntity){
        BookInfoResponse bookInfoResult = null;
        if (userEntity != null){
            bookInfoResult = new BookInfoResponse();
            bookInfoResult.setMessage(userEntity.getMsg());
            bookInfoResult.setCode(userEntity.getCode());
            bookInfoResult.setData(transform(userEntity.getData()));
        }
        return bookInfoResult;
    }

    /**
     * A BookDetail is always attached once the entity is non-null. When data is null it stays a
     * default, empty object rather than null.
     */
    public BookDetailResponse transform(AssociationDetailEntity userEntity){
        BookDetailResponse bookDetailResponse = null;
        if (userEntity != null){
            bookDetailResponse = new BookDetailResponse();
            bookDetailResponse.setMessage(userEntity.getMsg());
            bookDetailResponse.setCode(userEntity.getCode());
            BookDetail bookDetail = new BookDetail();
            if (userEntity.getData() != null) {
                bookDetail.setBankCardNo(userEntity.getData().getBankCardNo());
                bookDetail.setChairman(userEntity.getData().getChairman());
                bookDetail.setChairmanAddress(userEntity.getData().getChairmanAddress());
                bookDetail.setChairmanContactInfo(userEntity.getData().getChairmanContactInfo());
                bookDetail.setCity(userEntity.getData().getCity());
                bookDetail.setId(userEntity.getData().getId());
                bookDetail.setName(userEntity.getData().getName());
                bookDetail.setOpeningBank(userEntity.getData().getOpeningBank());
                bookDetail.setPic(userEntity.getData().getPic());
                bookDetail.setRecommend(userEntity.getData().getRecommend());
                bookDetail.setSeq(userEntity.getData().getSeq());
                bookDetail.setSocietyAccount(userEntity.getData().getSocietyAccount());
                bookDetail.setSocietyDesc(userEntity.getData().getSocietyDesc());
                bookDetail.setSocietyQq(userEntity.getData().getSocietyQq());
                bookDetail.setSocietyUrl(userEntity.getData().getSocietyUrl());
                bookDetail.setStatus(userEntity.getData().getStatus());
                bookDetail.setNum(userEntity.getData().getNum());
                bookDetail.setLeaderName(userEntity.getData().getLeaderName());
                bookDetail.setGroupId(userEntity.getData().getGroupId());
                bookDetail.setMemberCount(userEntity.getData().getMemberCount());
                // apps stays null, not an empty list, when the source list is null or empty.
                // Consumers must handle null.
                ArrayList<ImageInfo> imageInfos = null;
                if (userEntity.getData().getApps() != null && !userEntity.getData().getApps().isEmpty()) {
                    imageInfos = new ArrayList<>();
                    for (AssociationAppEntity detailEntity : userEntity.getData().getApps()){
                        // A null app entry becomes a null element, because the app transform
                        // returns null for null input.
                        imageInfos.add(transform(detailEntity));
                    }
                }
                bookDetail.setApps(imageInfos);
            }
            bookDetailResponse.setData(bookDetail);
        }
        return bookDetailResponse;
    }

    /**
     * Copies the app fields. Null input gives null output.
     */
    public ImageInfo transform(AssociationAppEntity userEntity){
        ImageInfo imageInfo = null;
        if (userEntity != null){
            imageInfo = new ImageInfo();
            imageInfo.setAppIcon(userEntity.getAppIcon());
            imageInfo.setAppName(userEntity.getAppName());
            imageInfo.setId(userEntity.getId());
            imageInfo.setServiceId(userEntity.getServiceId());
            imageInfo.setSocietyId(userEntity.getSocietyId());
        }
        return imageInfo;
    }

    /**
     * Member copy. Unlike the member transform in DownLoadEntityDataMapper, it does not carry
     * groupId or timestamp.
     */
    public ChapterInfo transform(AssociationMemberEntity userEntity){
        ChapterInfo userInfo = null;
        if (userEntity != null){
            userInfo = new ChapterInfo();
            userInfo.setId(userEntity.getId());
            userInfo.setJoinTime(userEntity.getJoinTime());
            userInfo.setMobile(userEntity.getMobile());
            userInfo.setSocietyId(userEntity.getSocietyId());
            userInfo.setSocietyName(userEntity.getSocietyName());
            userInfo.setUserId(userEntity.getUserId());
            userInfo.setUsername(userEntity.getUsername());
            userInfo.setSex(userEntity.getSex());
            userInfo.setSexDesc(userEntity.getSexDesc());
            userInfo.setHeadPortrait(userEntity.getHeadPortrait());
            userInfo.setNickName(userEntity.getNickName());
            userInfo.setMemberType(userEntity.getMemberType());
        }
        return userInfo;
    }

    /**
     * Page metadata is copied only when data exists. Otherwise the response data is null, unlike
     * the detail mapping, which always attaches an object.
     */
    public ChapterPageResponse transform(AssociationMemberListEntity userInfoEntity){
        ChapterPageResponse chapterInfoResponse = null;
        if (userInfoEntity != null){
            chapterInfoResponse = new ChapterPageResponse();
            chapterInfoResponse.setCode(userInfoEntity.getCode());
            chapterInfoResponse.setMessage(userInfoEntity.getMsg());
            ChapterPage chapterPage = null;
            if(userInfoEntity.getData() != null){
                chapterPage = new ChapterPage();
                chapterPage.setPageNo(userInfoEntity.getData().getPageNo());
                chapterPage.setPageSize(userInfoEntity.getData().getPageSize());
                chapterPage.setTotalCount(userInfoEntity.getData().getTotalCount());
                // The list stays null for a missing or empty member list. Null members become null
                // entries.
                ArrayList<ChapterInfo> pageListInfo = null;
                if(userInfoEntity.getData().getList() != null && !userInfoEntity.getData().getList().isEmpty()){
                    pageListInfo = new ArrayList<>();
                    for(AssociationMemberEntity entity:userInfoEntity.getData().getList()){
                        pageListInfo.add(transform(entity));
                    }
                }
                chapterPage.setList(pageListInfo);
            }
            chapterInfoResponse.setData(chapterPage);
        }
        return chapterInfoResponse;
    }

    /**
     * The book list stays null, not empty, when data is null or empty. Null entries map to null
     * BookInfo elements.
     */
    public BookListResponse transform(AssociationListEntity userInfoEntity){
        BookListResponse chapterListResponse = null;
        if (userInfoEntity != null){
            chapterListResponse = new BookListResponse();
            chapterListResponse.setMessage(userInfoEntity.getMsg());
            chapterListResponse.setCode(userInfoEntity.getCode());
            ArrayList<BookInfo> bookInfos = null;
            if(userInfoEntity.getData() != null && !userInfoEntity.getData().isEmpty()){
                bookInfos = new ArrayList<>();
                for(AssociationEntity entity:userInfoEntity.getData()){
                    bookInfos.add(transform(entity));
                }
            }
            chapterListResponse.setData(bookInfos);
        }
        return chapterListResponse;
    }
}
