/*
 * Declares the Retrofit endpoints for societies: joining or leaving, listing and searching,
 * creating, reading details and member lists, fetching the guide agreement, and renaming a member
 * within a group. Every call is a POST whose Observable sends the request only when subscribed,
 * and each new subscription sends it again. Paths start with '/', so Retrofit resolves them from
 * the host root and drops any path in the base URL.
 */
package com.alvilia.android.architecture.data.net;

import com.alvilia.android.architecture.data.entity.AssociationDataEntity;
import com.alvilia.android.architecture.data.entity.AssociationDetailEntity;
import com.alvilia.android.architecture.data.entity.AssociationListEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;
import com.alvilia.android.architecture.data.entity.AssociationUserEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.ClanGuideDataEntity;
import com.alvilia.android.architecture.data.net.dtos.AssociationInOutRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.ClanCreateRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.GroupMemberRequestDTO;
import com.alvilia.android.architecture.data.net.dtos.ModifyNickNameRequestDTO;
import com.alvilia.android.architecture.data.net.dtos.S_SocietyMemberRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.SelectSocietyMemberListRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.SocietyMemberRequestDTO;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AssociationService {
    /**
     * One endpoint serves both directions, so the request object is the only place the direction
     * can be carried.
     */
    @POST("/society/inOrOutSociety")
    Observable<BaseSimpleEntity> inOrOutSociety(@Body AssociationInOutRequestDAO param);

    @POST("/society/selectRecommendSocietys")
    Observable<AssociationListEntity> selectRecommendSocietys();

    @POST("/society/selectSocietyListByParam")
    Observable<AssociationListEntity> selectSocietyListPageByParam(@Body String param);

    @POST("/society/selectSocietyInfo")
    Observable<AssociationDetailEntity> selectSocietyInfo(@Body String param);

    @POST("/society/selectUsersSociety")
    Observable<AssociationUserEntity> selectUsersSociety(@Body String param);

    @POST("/society/create")
    Observable<AssociationDataEntity> createClan(@Body ClanCreateRequestDAO param);

    /**
     * Read from the shared agreement endpoint rather than from under /society, yet the reply is
     * decoded as the clan guide entity.
     */
    @POST("/sysAgreement/getSysAgreement")
    Observable<ClanGuideDataEntity> requestClanGuide(@Body String param);

    /**
     * 获取帮派群详情
     */
    @POST("/society/group/getSociety")
    Observable<AssociationDataEntity> getSocietyGroupDetail(@Body String param);

    /**
     * 获取帮派群成员列表
     */
    @POST("/society/selectSocietyMemberList")
    Observable<AssociationMemberListEntity> selectSocietyMemberList(@Body SocietyMemberRequestDTO dto);
    /**
     * Three overloads post to the same path and share one response type. Java picks one by the
     * declared type of the argument, so a bare null argument does not compile because the call is
     * ambiguous.
     */
    @POST("/society/selectSocietyMemberList")
    Observable<AssociationMemberListEntity> selectSocietyMemberList(@Body SelectSocietyMemberListRequestDAO dto);
    @POST("/society/selectSocietyMemberList")
    Observable<AssociationMemberListEntity> selectSocietyMemberList(@Body GroupMemberRequestDTO dto);

    /**
     * 获取帮派群成员
     */
    @POST("/socMember/getMemberInfo")
    Observable<AssociationMemberSingleData> getSocietyMember(@Body S_SocietyMemberRequestDAO dto);

    /**
     * Renames a member inside a society group; the account-wide nickname change is a different
     * endpoint in UserCenterService and takes a different DTO.
     */
    @POST("/society/group/updateNickName")
    Observable<BaseResultEntity> modifyNickName(@Body ModifyNickNameRequestDTO dto);
}
