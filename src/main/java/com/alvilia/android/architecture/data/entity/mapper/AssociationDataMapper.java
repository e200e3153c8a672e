/*
 * Turns association network results into domain responses by copying each field into a slot of the
 * book, chapter, image or token models. Each transform overload returns null for null input and
 * otherwise builds a new object. The envelope overloads copy code and message first, then hand
 * nested data to the single-item overloads, so a response with null data still carries its code
 * and message. The detail response nests app images, the member page nests members and the list
 * response nests associations.
 */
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
 * One instance per graph; it keeps no state between calls.
 */
@Singleton
public class AssociationDataMapper {

    /**
     * Package-private so that the generated factory in this package can call it directly.
     */
    @Inject
        AssociationDataMapper(){}

    /**
     * The string data becomes the token, alongside code and message.
     */
    public TokenResponse transform(BaseSimpleEntity userEntity){
        TokenResponse associationResult = null;
        if (userEntity != null){
            associationResult = new TokenResponse();
            associationResult.setCode(userEntity.getCode());
            associationResult.setMessage(userEntity.getMsg());
            associationResult.setToken(userEntity.getData());
        }
        return associationResult;
    }
    /**
     * Only code and message are copied into the BaseResponse.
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
     * Field-by-field copy into BookInfo, in the slots AssociationRepository.toDomain uses (id in
     * pageCount, groupId in status). Unlike the detail mapping, it does not set num or apps.
     */
    public BookInfo transform(AssociationEntity userEntity){
        BookInfo bookInfo = null;
        if (userEntity != null){
            bookInfo = new BookInfo();
            bookInfo.setBookId(userEntity.getBankCardNo());
            bookInfo.setTitle(userEntity.getChairman());
            bookInfo.setAuthor(userEntity.getChairmanAddress());
            bookInfo.setPublisher(userEntity.getChairmanContactInfo());
            bookInfo.setCover(userEntity.getCity());
            bookInfo.setPageCount(userEntity.getId());
            bookInfo.setIsbn(userEntity.getName());
            bookInfo.setLanguage(userEntity.getOpeningBank());
            bookInfo.setEdition(userEntity.getPic());
            bookInfo.setPublishYear(userEntity.getRecommend());
            bookInfo.setRatingCount(userEntity.getSeq());
            bookInfo.setSummary(userEntity.getSocietyAccount());
            bookInfo.setCategory(userEntity.getSocietyDesc());
            bookInfo.setTags(userEntity.getSocietyQq());
            bookInfo.setSeries(userEntity.getSocietyUrl());
            bookInfo.setWordCount(userEntity.getStatus());
            bookInfo.setStatus(userEntity.getGroupId());
            bookInfo.setLastUpdate(userEntity.getLeaderName());
            // memberCount lands in chapterCount, so readers of a BookInfo find the member count
            // there.
            bookInfo.setChapterCount(userEntity.getMemberCount());
        }
       return bookInfo;
    }

    /**
     * A single association in an envelope. The nested data goes through the AssociationEntity
     * overload, so null data leaves bookInfo null while code and message are still set.
     */
    public BookInfoResponse transform(AssociationUserEntity userEntity){
        BookInfoResponse bookInfoResult = null;
        if (userEntity != null){
            bookInfoResult = new BookInfoResponse();
            bookInfoResult.setMessage(userEntity.getMsg());
            bookInfoResult.setCode(userEntity.getCode());
            bookInfoResult.setBookInfo(transform(userEntity.getData()));
        }
        return bookInfoResult;
    }

    /**
     * Unlike the member and list envelopes, the inner BookDetail is always created once the entity
     * is non-null. When data is null it stays empty rather than null, so callers get an object
     * with no fields set.
     */
    public BookDetailResponse transform(AssociationDetailEntity userEntity){
        BookDetailResponse bookDetailResponse = null;
        if (userEntity != null){
            bookDetailResponse = new BookDetailResponse();
            bookDetailResponse.setMessage(userEntity.getMsg());
            bookDetailResponse.setCode(userEntity.getCode());
            BookDetail bookDetail = new BookDetail();
            if (userEntity.getData() != null) {
                bookDetail.setBookId(userEntity.getData().getBankCardNo());
                bookDetail.setTitle(userEntity.getData().getChairman());
                bookDetail.setAuthor(userEntity.getData().getChairmanAddress());
                bookDetail.setPublisher(userEntity.getData().getChairmanContactInfo());
                bookDetail.setCover(userEntity.getData().getCity());
                bookDetail.setPageCount(userEntity.getData().getId());
                bookDetail.setIsbn(userEntity.getData().getName());
                bookDetail.setLanguage(userEntity.getData().getOpeningBank());
                bookDetail.setEdition(userEntity.getData().getPic());
                bookDetail.setPublishYear(userEntity.getData().getRecommend());
                bookDetail.setRatingCount(userEntity.getData().getSeq());
                bookDetail.setSummary(userEntity.getData().getSocietyAccount());
                bookDetail.setCategory(userEntity.getData().getSocietyDesc());
                bookDetail.setTags(userEntity.getData().getSocietyQq());
                bookDetail.setSeries(userEntity.getData().getSocietyUrl());
                bookDetail.setWordCount(userEntity.getData().getStatus());
                // num reaches the domain only through this detail path, in viewCount; the list
                // mapping has no slot for it.
                bookDetail.setViewCount(userEntity.getData().getNum());
                bookDetail.setLastUpdate(userEntity.getData().getLeaderName());
                bookDetail.setStatus(userEntity.getData().getGroupId());
                bookDetail.setChapterCount(userEntity.getData().getMemberCount());
                // images stays null, not an empty list, when apps is null or empty, so callers
                // must check for null before iterating.
                ArrayList<ImageInfo> imageInfos = null;
                if (userEntity.getData().getApps() != null && !userEntity.getData().getApps().isEmpty()) {
                    imageInfos = new ArrayList<>();
                    for (AssociationAppEntity detailEntity : userEntity.getData().getApps()){
                        // Each app goes through the AssociationAppEntity overload, so a null
                        // element in apps becomes a null entry in images.
                        imageInfos.add(transform(detailEntity));
                    }
                }
                bookDetail.setImages(imageInfos);
            }
            bookDetailResponse.setBookDetail(bookDetail);
        }
        return bookDetailResponse;
    }

    /**
     * Copies the app fields into ImageInfo's slots: icon in url, app name in description,
     * serviceId in thumbnailUrl, id in width and societyId in height. Null input gives null
     * output.
     */
    public ImageInfo transform(AssociationAppEntity userEntity){
        ImageInfo imageInfo = null;
        if (userEntity != null){
            imageInfo = new ImageInfo();
            imageInfo.setUrl(userEntity.getAppIcon());
            imageInfo.setDescription(userEntity.getAppName());
            imageInfo.setWidth(userEntity.getId());
            imageInfo.setThumbnailUrl(userEntity.getServiceId());
            imageInfo.setHeight(userEntity.getSocietyId());
        }
        return imageInfo;
    }

    /**
     * Member copy into the ChapterInfo slots the member screens read: id in chapterId, memberType
     * in order, nickName in lastReadTime, username in coverUrl, sex in contentUrl, headPortrait in
     * fileName, joinTime in bookName, mobile in chapterTitle, societyId in progress, societyName in
     * volumeName, userId in chapterUrl and sexDesc in downloadStatus. Unlike the member transform
     * in DownLoadEntityDataMapper, it does not carry groupId (checksum) or timestamp (size).
     */
    public ChapterInfo transform(AssociationMemberEntity userEntity){
        ChapterInfo userInfo = null;
        if (userEntity != null){
            userInfo = new ChapterInfo();
            userInfo.setChapterId(userEntity.getId());
            userInfo.setBookName(userEntity.getJoinTime());
            userInfo.setChapterTitle(userEntity.getMobile());
            userInfo.setProgress(userEntity.getSocietyId());
            userInfo.setVolumeName(userEntity.getSocietyName());
            userInfo.setChapterUrl(userEntity.getUserId());
            userInfo.setCoverUrl(userEntity.getUsername());
            userInfo.setContentUrl(userEntity.getSex());
            userInfo.setDownloadStatus(userEntity.getSexDesc());
            userInfo.setFileName(userEntity.getHeadPortrait());
            userInfo.setLastReadTime(userEntity.getNickName());
            userInfo.setOrder(userEntity.getMemberType());
        }
        return userInfo;
    }

    /**
     * Paging numbers are copied as-is. Example: pageNo 2, pageSize 20 and totalCount 45 give
     * pageNumber 2, offset 20 and totalPages 45, with no division, so totalPages holds a row
     * count, not a page count.
     */
    public ChapterPageResponse transform(AssociationMemberListEntity userInfoEntity){
        ChapterPageResponse chapterInfoResponse = null;
        if (userInfoEntity != null){
            chapterInfoResponse = new ChapterPageResponse();
            chapterInfoResponse.setCode(userInfoEntity.getCode());
            chapterInfoResponse.setMessage(userInfoEntity.getMsg());
            // Unlike the detail mapping, the inner object stays null when data is null.
            ChapterPage chapterPage = null;
            if(userInfoEntity.getData() != null){
                chapterPage = new ChapterPage();
                chapterPage.setPageNumber(userInfoEntity.getData().getPageNo());
                chapterPage.setOffset(userInfoEntity.getData().getPageSize());
                chapterPage.setTotalPages(userInfoEntity.getData().getTotalCount());
                ArrayList<ChapterInfo> pageListInfo = null;
                // chapters is null, not empty, when list is null or empty.
                if(userInfoEntity.getData().getList() != null && !userInfoEntity.getData().getList().isEmpty()){
                    pageListInfo = new ArrayList<>();
                    for(AssociationMemberEntity entity:userInfoEntity.getData().getList()){
                        // Each member goes through the AssociationMemberEntity overload, so a null
                        // member becomes a null entry.
                        pageListInfo.add(transform(entity));
                    }
                }
                chapterPage.setChapters(pageListInfo);
            }
            chapterInfoResponse.setChapterPage(chapterPage);
        }
        return chapterInfoResponse;
    }

    /**
     * bookList is null when data is null or empty. Otherwise it holds one BookInfo per
     * AssociationEntity, in input order, and a null element gives a null entry.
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
            chapterListResponse.setBookList(bookInfos);
        }
        return chapterListResponse;
    }
}
