/*
 * Implements DataService over the AssociationService HTTP API. Each fetch method gets an
 * AssociationService from ServiceCreator with the same base address. It sends either a request DTO
 * or a parameter map turned into a string by the inherited encryptMapToString. It then chains the
 * response through one or two flatMap stages, built by helper factories that receive this
 * repository. The wrap methods convert entities with the injected mapper and emit the mapped value
 * as a single-item Observable. Apart from the two injected final fields, the shown methods keep no
 * state between calls.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.entity.AssociationDataEntity;
import com.alvilia.android.architecture.data.entity.AssociationDetailEntity;
import com.alvilia.android.architecture.data.entity.AssociationListEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;
import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;
import com.alvilia.android.architecture.data.entity.AssociationUserEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.mapper.AssociationDataMapper;
import com.alvilia.android.architecture.data.net.AssociationService;
import com.alvilia.android.architecture.data.net.ServiceCreator;
import com.alvilia.android.architecture.data.net.dtos.AssociationInOutRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.GroupMemberRequestDTO;
import com.alvilia.android.architecture.data.net.dtos.ModifyNickNameRequestDTO;
import com.alvilia.android.architecture.data.net.dtos.SelectSocietyMemberListRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.SelectSocietyMemberRequestDAO;
import com.alvilia.android.architecture.data.net.dtos.SocietyMemberRequestDTO;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.BookDetailResponse;
import com.alvilia.android.architecture.domain.params.BookListResponse;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.ChapterPageResponse;
import com.alvilia.android.architecture.domain.params.BookInfoResponse;
import com.alvilia.android.architecture.domain.params.BaseResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.service.DataService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Subclasses JsonRequestHelper for encryptMapToString, which turns the maps of fetchDetail,
 * fetchSummary, fetchSettings and fetchStatus into the single string their service calls take.
 */
public class AssociationDataRepository extends JsonRequestHelper implements DataService {
    /**
     * Package-private and final; every wrap method converts through it.
     */
    final AssociationDataMapper mapper;
    private final AppDao store;

    /**
     * Both collaborators come from the injection framework, and the constructor only stores them.
     */
    @Inject
    public AssociationDataRepository(AssociationDataMapper mapper, AppDao store){
        this.mapper = mapper;
        this.store = store;
    }

    /**
     * Unlike most wrappers, this converts the entity's getData() payload rather than the entity
     * itself.
     */
    rx.Observable wrapData(AssociationDataEntity data){
        return rx.Observable.just(mapper.transform(data.getData()));
    }

    rx.Observable wrapDetail(AssociationDetailEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    rx.Observable wrapList(AssociationListEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    /**
     * Maps the whole member list, then keeps only getChapterPage().getChapters(); a null chapter
     * page throws NullPointerException here, before any Observable is returned.
     */
    rx.Observable wrapMemberList(AssociationMemberListEntity data){
        // the cast picks the single-item overload
        return rx.Observable.just((Object) mapper.transform(data).getChapterPage().getChapters());
    }

    /**
     * Like wrapData, maps the nested getData() payload, not the wrapper entity.
     */
    rx.Observable wrapMemberSingle(AssociationMemberSingleData data){
        return rx.Observable.just(mapper.transform(data.getData()));
    }

    rx.Observable wrapUser(AssociationUserEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    rx.Observable wrapSimple(BaseSimpleEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    /**
     * Same body as wrapList, so both give the same result for the same entity.
     */
    rx.Observable wrapListResult(AssociationListEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    rx.Observable wrapMemberListResult(AssociationMemberListEntity data){
        // the cast picks the single-item overload
        return rx.Observable.just((Object) mapper.transform(data).getChapterPage().getChapters());
    }

    rx.Observable wrapResult(BaseResultEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    rx.Observable wrapSimpleResult(BaseSimpleEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    /**
     * Unlike wrapMemberList, emits the full mapped result instead of drilling down to its chapter
     * list.
     */
    rx.Observable wrapMemberListPlain(AssociationMemberListEntity data){
        return rx.Observable.just(mapper.transform(data));
    }

    /**
     * Sends token, societyId and type to inOrOutSociety and passes the response to BaseSimpleFunc;
     * being final, it cannot be overridden.
     */
    final rx.Observable requestInOrOut(String token, String societyId, int type) {
        // The service is requested from ServiceCreator on every call rather than held in a field.
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        AssociationInOutRequestDAO dao = new AssociationInOutRequestDAO(token, societyId, type);
        return service.inOrOutSociety(dao).flatMap(BaseSimpleFunc.create(this));
    }

    /**
     * Takes no parameters; selectRecommendSocietys is called with no argument and its response
     * goes through AssociationListFunc.
     */
    @Override
    public rx.Observable<BookListResponse> fetchProfile() {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        return service.selectRecommendSocietys().flatMap(AssociationListFunc.create(this));
    }

    @Override
    public rx.Observable<ChapterPageResponse> fetchStatistics(int page, int book, int chapter) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        // page is sent as a String by concatenation, e.g. 3 becomes "3", while book and chapter
        // stay int.
        SelectSocietyMemberListRequestDAO dao = new SelectSocietyMemberListRequestDAO(page+"", book, chapter);
        return service.selectSocietyMemberList(dao).flatMap(AssociationMemberListFunc2.create(this));
    }

    @Override
    public rx.Observable<BookListResponse> fetchDetail(String query) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        // The single key keyWord carries the query, and encryptMapToString flattens the map into
        // the one string argument.
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", query);
        return service.selectSocietyListPageByParam(encryptMapToString(map)).flatMap(AssociationListFunction.create(this));
    }

    @Override
    public rx.Observable<List<ChapterInfo>> fetchList(String id, int page, int size) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        // The DTO takes page, size, id, which is a different order from this method's id, page,
        // size.
        GroupMemberRequestDTO dao = new GroupMemberRequestDTO(page, size, id);
        // The two flatMap stages run in sequence: items from the Observable that
        // AssociationMemberListResultFunc returns feed AssociationMemberDataMapper, whose output
        // becomes the List<ChapterInfo> stream.
        return service.selectSocietyMemberList(dao).flatMap(AssociationMemberListResultFunc.create(this)).flatMap(AssociationMemberDataMapper.create(this));
    }

    /**
     * Same request as requestInOrOut. Here the response passes through BaseSimpleDomainFunc to
     * yield a TokenResponse.
     */
    @Override
    public rx.Observable<TokenResponse> fetchRecord(String record, String societyId, int type) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        return service.inOrOutSociety(new AssociationInOutRequestDAO(record, societyId, type))
                .flatMap(BaseSimpleDomainFunc.create(this));
    }

    @Override
    public rx.Observable<BaseResponse> fetchToken(String token, String societyId, String nickName) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        // The DTO expects nickName first, then token and societyId, not the method's parameter
        // order.
        ModifyNickNameRequestDTO dao = new ModifyNickNameRequestDTO(nickName, token, societyId);
        // BaseResultFunc handles the raw response, and AssociationResultFunc2 turns its output
        // into the BaseResponse stream.
        return service.modifyNickName(dao).flatMap(BaseResultFunc.create(this)).flatMap(AssociationResultFunc2.create(this));
    }

    /**
     * Builds no service and sends nothing itself; it returns a ClanCallableFunc created from this
     * repository and the three arguments.
     */
    @Override
    public rx.functions.Func0<rx.Observable<TokenResponse>> subscribeRecord(String request, String societyId, int type) {
        return ClanCallableFunc.create(this, request, societyId, type);
    }

    @Override
    public rx.Observable<List<ChapterInfo>> fetchPage(int page, int size, int chapter) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        // The DTO takes size, chapter, page, a rotation of this method's page, size, chapter
        // order.
        SocietyMemberRequestDTO requestDTO = new SocietyMemberRequestDTO(size, chapter, page);
        // Unlike fetchList, the response passes through AssociationMemberResponseMapper and then
        // AssociationMemberListFunc.
        return service.selectSocietyMemberList(requestDTO).flatMap(AssociationMemberResponseMapper.create(this)).flatMap(AssociationMemberListFunc.create(this));
    }

    @Override
    public rx.Observable<BookDetailResponse> fetchSummary(String token) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        Map<String, Object> map = new HashMap<>();
        // The token argument is sent under the key id, not token.
        map.put("id", token);
        return service.selectSocietyInfo(encryptMapToString(map)).flatMap(AssociationDetailFunc.create(this));
    }

    @Override
    public rx.Observable<BookInfoResponse> fetchSettings(String token) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        return service.selectUsersSociety(encryptMapToString(map)).flatMap(AssociationUserFunc2.create(this));
    }

    @Override
    public rx.Observable<ChapterInfo> fetchComment(String chapter, String book, int page) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        // The DTO follows the method's own chapter, book, page order, and two flatMap stages
        // reduce the reply to one ChapterInfo.
        SelectSocietyMemberRequestDAO dao = new SelectSocietyMemberRequestDAO(chapter, book, page);
        return service.getSocietyMember(dao).flatMap(AssociationMemberMapper.create(this)).flatMap(AssociationMemberSingleFunc.create(this));
    }

    @Override
    public rx.Observable<BookInfo> fetchStatus(String status) {
        AssociationService service = ServiceCreator.createCustomService("http://appserver.example/", AssociationService.class);
        Map<String, Object> map = new HashMap<>();
        // The status argument is sent under the key groupId.
        map.put("groupId", status);
        return service.getSocietyGroupDetail(encryptMapToString(map)).flatMap(AssociationDataFunc2.create(this));
    }
}
