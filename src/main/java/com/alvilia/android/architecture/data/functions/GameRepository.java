/*
 * Implements ContentService against one remote base URL. Most fetch methods put their arguments in
 * a map, encrypt it with encryptMapToString, get a service proxy from ApiClient and chain RxJava
 * flatMap steps built from function objects that receive this repository. The methods returning
 * List<DownloadTask> flatten the reply into game entities, map each one through such a function
 * object and gather the results with toList. The emitGame-style helpers run updateLocalStatus
 * first; it reconciles a task with the installed package, the AppDao download row and the
 * ParamsCache entry, and may write the database or delete a downloaded APK. The remaining helpers
 * wrap ItemEntityDataMapper results in Observable.just for those chains.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alvilia.android.architecture.data.entity.AssociationEntity;
import com.alvilia.android.architecture.data.entity.BannerItemEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.CategoryRspEntity;
import com.alvilia.android.architecture.data.entity.ClanListEntity;
import com.alvilia.android.architecture.data.entity.ClanRspEntity;
import com.alvilia.android.architecture.data.entity.CommentRspEntity;
import com.alvilia.android.architecture.data.entity.EventDetailRspEntity;
import com.alvilia.android.architecture.data.entity.EventRspEntity;
import com.alvilia.android.architecture.data.entity.GameClassifyRspEntity;
import com.alvilia.android.architecture.data.entity.GameDetailEntity;
import com.alvilia.android.architecture.data.entity.GameDetailRspEntity;
import com.alvilia.android.architecture.data.entity.GameItemEntity;
import com.alvilia.android.architecture.data.entity.GameListResultEntity;
import com.alvilia.android.architecture.data.entity.GameRspEntity;
import com.alvilia.android.architecture.data.entity.ModuleResponseEntity;
import com.alvilia.android.architecture.data.entity.RankTabRspEntity;
import com.alvilia.android.architecture.data.entity.RecommendResultEntity;
import com.alvilia.android.architecture.data.entity.TopicRspEntity;
import com.alvilia.android.architecture.data.entity.banner.BannerResultEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_CollectionEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.entity.mapper.AssociationDataMapper_Factory;
import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper;
import com.alvilia.android.architecture.data.entity.mapper.ItemEntityDataMapper;
import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.GameDetailService;
import com.alvilia.android.architecture.data.net.GenericGameService;
import com.alvilia.android.architecture.data.net.ItemService;
import com.alvilia.android.architecture.data.net.ModuleService;
import com.alvilia.android.architecture.data.net.SearchService;
import com.alvilia.android.architecture.data.net.dtos.IntegerRequestDAO;
import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.BaseState;
import com.alvilia.android.architecture.domain.ContentInfo;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.StateListResult;
import com.alvilia.android.architecture.domain.TaskInfo;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.request.CommentRequestDTO;
import com.alvilia.android.architecture.domain.service.ContentService;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.PackageHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 下载游戏等内容的仓库类
 */
@Singleton
public class GameRepository extends JsonRequestHelper implements ContentService {

    /**
     * Read only in updateLocalStatus, to get the live progress of a task whose download row is in
     * state 2.
     */
    private final ReaderController gameDomain;

    /**
     * Package-private, unlike the other fields; most helpers below hand their entity-to-domain
     * mapping to it.
     */
    final ItemEntityDataMapper itemMapper;

    /**
     * Converts a DownloadTask back into a row for localDatabase.save when updateLocalStatus resets
     * a task to 0.
     */
    private final DownLoadEntityDataMapper downloadMapper;

    /**
     * Keyed by task id; updateLocalStatus compares its entry's getCategory() with the installed
     * versionName.
     */
    private final ParamsCache appInfoStore;

    /**
     * Holds download rows keyed by task id and collection rows keyed by service id;
     * updateLocalStatus and gameDetailObservable read it, and only updateLocalStatus writes it.
     */
    private final AppDao localDatabase;

    /**
     * Weak, so this singleton does not keep the Context from being collected; get() returns null
     * once it has been.
     */
    private final WeakReference<Context> contextRef;

    @Inject
    GameRepository(Context context, ItemEntityDataMapper itemMapper,
            DownLoadEntityDataMapper downloadMapper, ParamsCache appInfoStore,
            ReaderController gameDomain, AppDao localDatabase) {
        this.itemMapper = itemMapper;
        this.gameDomain = gameDomain;
        this.appInfoStore = appInfoStore;
        this.downloadMapper = downloadMapper;
        contextRef = new WeakReference<>(context);
        this.localDatabase = localDatabase;
    }

    @Override
    public Observable<Collection<KeyValueGroup>> fetchOwners() {
        // ApiClient.createCustomService is called on every request here and below, so no service
        // proxy is kept between calls; this request and postComment are the only ones sent without
        // an encrypted map.
        GenericGameService service = ApiClient.createCustomService("http://appserver.shop.example/", GenericGameService.class);
        return service.getCategory()
                .flatMap(CategoryResponseMapper.create(this))
                .flatMap(CategoryDataMapper.create(this));
    }

    @Override
    public Observable<List<TaskInfo>> fetchByType(int category) {
        // The category travels in an IntegerRequestDAO body rather than through
        // encryptMapToString.
        IntegerRequestDAO dao = new IntegerRequestDAO();
        dao.setType(category);
        ItemService service = ApiClient.createCustomService(
                "http://appserver.shop.example/",
                ItemService.class);
        // CollectionFunc flattens the mapped collection so toList can rebuild it as a List; an
        // empty collection still yields one empty list.
        return service.getBannerBody(dao).flatMap(BannerResultFunc.create(this))
                .flatMap(BannerResultTransformFunc.create(this)).flatMapIterable(CollectionFunc.getInstance()).toList();
    }

    @Override
    public Observable<StateListResult> fetchPaged(
            int page, int size) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageSize", size);
        requestMap.put("pageNo", page);
        GenericGameService gameService =
                ApiClient.createCustomService("http://appserver.shop.example/", GenericGameService.class);
        // toSortedList gathers every item from the two mappers and sorts them with
        // DomainPairMerger as the comparison function. take(1) keeps that one list, and
        // subscribeOn(Schedulers.newThread()) moves the subscription onto a new thread.
        // ListExtractor's flatMap must then yield the StateListResult this method returns, which
        // is the shape listObservable builds.
        return gameService.getRecommendList(encryptMapToString(requestMap))
                .flatMap(RecommendMapFunc.of(this))
                .flatMap(RecommendDataMapper.create(this))
                .toSortedList(DomainPairMerger.getInstance())
                .take(1)
                .subscribeOn(Schedulers.newThread())
                .flatMap(ListExtractor.getInstance());
    }

    @Override
    public Observable<List<DownloadTask>> fetchPagedItems(
            int size, int pageNo, int subjectId) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageSize", pageNo);
        requestMap.put("pageNo", size);
        requestMap.put("id", subjectId);
        GenericGameService gameService =
                ApiClient.createCustomService("http://appserver.shop.example/", GenericGameService.class);
        // GameItemMapFunc runs emitGameThird on each task, so every item goes through
        // updateLocalStatus before toList; the list is emitted once the reply completes, and it is
        // empty if the reply held no games.
        return gameService.getGameList(encryptMapToString(requestMap))
                .flatMap(GameListResultFunc.create(this))
                .flatMapIterable(GameListFunc.create(this))
                .flatMap(GameItemMapFunc.of(this))
                .toList();
    }

    @Override
    public Observable<List<DownloadTask>> fetchPagedByName(
            int pageNo, int pageSize, String subjectId) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("subjectId", subjectId);
        requestMap.put("pageSize", pageSize);
        requestMap.put("pageNo", pageNo);
        GenericGameService service =
                ApiClient.createCustomService("http://appserver.shop.example/", GenericGameService.class);
        // Same flatten, map and collect shape as fetchPagedItems, but the subject id is a String
        // sent under subjectId.
        return service.getSubjectGameList(encryptMapToString(requestMap))
                .flatMap(GameListResponseMapper.create(this))
                .flatMapIterable(GameListDataMapper.create(this))
                .flatMap(DomainRequestMapper.create(this))
                .toList();
    }

    @Override
    public Observable<Collection<ContentInfo>> searchContent(
            int pageNo, int pageSize, String serviceId, String token, String deviceId) {
        // token and deviceId go into the same map as the paging values, so they are sent only
        // inside the encrypted string.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageSize", pageSize);
        requestMap.put("pageNo", pageNo);
        requestMap.put("serviceId", serviceId);
        requestMap.put("token", token);
        requestMap.put("deviceId", deviceId);
        GameDetailService gameDetailService = ApiClient
                .createCustomService("http://appserver.shop.example/", GameDetailService.class);
        return gameDetailService.getCommentList(encryptMapToString(requestMap))
                .flatMap(CommentResponseMapper.create(this))
                .flatMap(CommentDataMapper.create(this));
    }

    @Override
    public Observable<Boolean> postComment(CommentRequestDTO request) {
        GameDetailService detailService =
                ApiClient.createCustomService("http://appserver.shop.example/", GameDetailService.class);
        // The DTO is passed to the service unchanged; SimpleEntityMapper reduces the reply to the
        // Boolean result.
        return detailService.comment(request).flatMap(SimpleEntityMapper.create(this));
    }

    @Override
    public Observable<RecordDetail> fetchContent(String id) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", id);
        ModuleService service =
                ApiClient.createCustomService("http://appserver.shop.example/", ModuleService.class);
        return service.getEventDetail(encryptMapToString(requestMap))
                .flatMap(EventDetailResponseMapper.create(this))
                .flatMap(EventDetailDataMapper.create(this));
    }

    @Override
    public Observable<Collection<BaseRecord>> fetchTags(int id) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", id);
        ModuleService service = ApiClient
                .createCustomService("http://appserver.shop.example/", ModuleService.class);
        // ModuleMapFunc hands the raw reply to toResultObservable before ModuleResponseMapper
        // builds the BaseRecord collection.
        return service.getModuleList(encryptMapToString(requestMap))
                .flatMap(ModuleMapFunc.of(this))
                .flatMap(ModuleResponseMapper.create(this));
    }

    @Override
    public Observable<Collection<DefaultRecord>> fetchGroups(
            int id, int pageNo, int pageSize) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", id);
        requestMap.put("pageSize", pageSize);
        requestMap.put("pageNo", pageNo);
        ModuleService service = ApiClient
                .createCustomService("http://appserver.shop.example/", ModuleService.class);
        return service.getModuleTopicList(encryptMapToString(requestMap))
                .flatMap(TopicResponseMapper.create(this))
                .flatMap(TopicDataMapper.create(this));
    }

    @Override
    public Observable<PageResult> fetchNote(String id) {
        Map<String, Object> requestMap = new HashMap<>();
        // The id is sent under serviceId, not under id as in fetchContent.
        requestMap.put("serviceId", id);
        GameDetailService gameDetailService =
                ApiClient.createCustomService("http://appserver.shop.example/",
                        GameDetailService.class);
        // Unlike the other detail chains, this one has three steps, with GameDetailExtractor
        // between the reply mapper and the data mapper.
        return gameDetailService
                .getGameDetail(encryptMapToString(requestMap))
                .flatMap(GameDetailResponseMapper.create(GameRepository.this))
                .flatMap(GameDetailExtractor.getInstance())
                .flatMap(GameDetailDataMapper.create(GameRepository.this));
    }

    @Override
    public Observable<Collection<CounterResponse>> fetchFeeds(
            int location) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("location", location);
        GenericGameService gameService = ApiClient.createCustomService(
                "http://appserver.shop.example/",
                GenericGameService.class);
        return gameService.getRankTabList(encryptMapToString(requestMap))
                .flatMap(RankTabResponseMapper.create(this))
                .flatMap(RankTabDataMapper.create(this));
    }

    @Override
    public Observable<Collection<BookInfo>> fetchRelated(
            int id, int pageNo, int pageSize) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", id);
        requestMap.put("pageSize", pageSize);
        requestMap.put("pageNo", pageNo);
        ModuleService service =
                ApiClient.createCustomService("http://appserver.shop.example/", ModuleService.class);
        return service.getModuleClanList(encryptMapToString(requestMap))
                .flatMap(ClanResponseMapper.create(this))
                .flatMap(ClanDataMapper.create(this));
    }

    @Override
    public Observable<List<DownloadTask>> fetchByKey(String key) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("name", key);
        SearchService searchService =
                ApiClient.createCustomService("http://appserver.shop.example/", SearchService.class);
        // The search text goes under name; each hit passes through DomainRequestSubMapper before
        // toList.
        return searchService.search(encryptMapToString(requestMap))
                .flatMap(GameResponseMapper.create(this))
                .flatMapIterable(GameDataMapper.create(this))
                .flatMap(DomainRequestSubMapper.create(this))
                .toList();
    }

    @Override
    public Observable<Collection<RecordDetail>> fetchMembers(int id, int pageNo, int pageSize) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", id);
        requestMap.put("pageSize", pageSize);
        requestMap.put("pageNo", pageNo);
        ModuleService service = ApiClient.createCustomService(
                "http://appserver.shop.example/",
                ModuleService.class);
        return service.getModuleEventList(encryptMapToString(requestMap))
                .flatMap(EventResponseMapper.create(this))
                .flatMap(EventDataMapper.create(this));
    }

    @Override
    public Observable<List<DownloadTask>> fetchHistory(int id, int pageNo, int pageSize) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", id);
        requestMap.put("pageSize", pageSize);
        requestMap.put("pageNo", pageNo);
        ModuleService service = ApiClient.createCustomService(
                "http://appserver.shop.example/",
                ModuleService.class);
        return service.getModuleGameList(encryptMapToString(requestMap))
                .flatMap(GameListPageMapper.create(this))
                .flatMapIterable(GameListSummaryMapper.create(this))
                .flatMap(GameRequestMapper.create(this))
                .toList();
    }

    @Override
    public Observable<List<DownloadTask>> fetchFavorites(int page, int size, int type) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageSize", size);
        requestMap.put("pageNo", page);
        requestMap.put("type", type);
        GenericGameService myCenterService = ApiClient.createCustomService(
                "http://appserver.shop.example/",
                GenericGameService.class);
        return myCenterService.getCategoryList(encryptMapToString(requestMap))
                .flatMap(GameClassifyResponseMapper.create(this))
                .flatMapIterable(GameClassifyDataMapper.create(this))
                .flatMap(DomainRequestDataMapper.create(this))
                .toList();
    }

    @Override
    public Observable<List<DownloadTask>> fetchRecommended(int page, int size, int categoryId) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageSize", size);
        requestMap.put("pageNo", page);
        // categoryId is sent under the key rankingId.
        requestMap.put("rankingId", categoryId);
        GenericGameService gameService = ApiClient.createCustomService(
                "http://appserver.shop.example/",
                GenericGameService.class);
        return gameService.getRankList(encryptMapToString(requestMap))
                .flatMap(GameListMetaMapper.create(this))
                .flatMapIterable(GameListItemsMapper.create(this))
                .flatMap(DomainRequestPageMapper.create(this))
                .toList();
    }


    Observable simpleObservable(BaseSimpleEntity entity){
        return toDataObservable(entity, true);
    }

    Observable bannerObservable(BannerItemEntity entity){
        return Observable.just(itemMapper.bannerTransform(entity));
    }

    Observable topicObservable(TopicRspEntity topic) {
        return Observable.just((Object) itemMapper.transform(topic));
    }

    Observable commentObservable(CommentRspEntity response) {
        return Observable.just((Object) itemMapper.transform(response.getData()));
    }

    Observable categoryObservable(CategoryRspEntity category) {
        return  Observable.just((Object) itemMapper.classifyTransform(category.getData()));
    }

    Observable clanObservable(ClanRspEntity clan) {
        return  Observable.just((Object) transformClanList(clan.getData()));
    }

    Observable rankTabObservable(RankTabRspEntity entity) {
        return Observable.just((Object) itemMapper.transform(entity));
    }

    /**
     * The PageResult is passed to updateLocalStatus, so it is a DownloadTask subtype and gets the
     * same local reconciliation. total is overwritten with the collection row's actionType only
     * when a row exists for getServiceId(); otherwise it keeps the mapper's value. The status
     * check runs after that copy.
     */
    Observable gameDetailObservable(GameDetailEntity entity) {
        DB_Item_CollectionEntity itemCollectionEntity = localDatabase
                .findCollection(entity.getServiceId());
        PageResult result = itemMapper.transform(entity);
        if (itemCollectionEntity != null){
            result.setTotal(itemCollectionEntity.getActionType());
        }
        updateLocalStatus(result);
        return  Observable.just(result);
    }

    Observable eventDetailObservable(EventDetailRspEntity entity) {
        return Observable.just(itemMapper.transform(entity.getData()));
    }

    Observable eventObservable(EventRspEntity entity) {
        return Observable.just((Object) itemMapper.transform(entity));
    }

    Observable gameItemObservable(GameItemEntity entity) {
        DownloadTask game = itemMapper.gameTransform(entity);
        updateLocalStatus(game);
        return Observable.just(game);
    }

    /**
     * Two inner streams feed one merged Observable. App entries pass through distinct, which drops
     * any later entry whose ApkPkgNameExtractor key was already seen, and are then mapped by
     * GameItemDataMapper; banner entries are mapped by BannerItemFunc. Example: three app entries
     * where two share a key reach GameItemDataMapper as two entries.
     */
    Observable recommendObservable(RecommendResultEntity entity) {
        return Observable.merge(
                Observable.just(entity.getData().getApp())
                        .flatMapIterable(GameItemsExtractor.getInstance())
                        .distinct(ApkPkgNameExtractor.getInstance())
                        .flatMap(GameItemDataMapper.create(this)),
                Observable.just(entity.getData().getBanner())
                        .flatMapIterable(BannerListFunc.getInstance())
                        .flatMap(BannerItemFunc.create(this)));
    }

    Observable moduleObservable(ModuleResponseEntity moduleRspEntity) {
        return Observable.just((Object) itemMapper.transform(moduleRspEntity));
    }

    Observable bannerResultObservable(
            BannerResultEntity entity) {
        return Observable.just((Object) itemMapper.transform(entity));
    }

    /**
     * Never returns null: a null or empty event list gives an empty LinkedList. Each element gets
     * a fresh mapper from AssociationDataMapper_Factory.create().get(), and the input order is
     * kept.
     */
    private Collection<BookInfo> transformClanList(
            ClanListEntity clanList) {
        Collection<BookInfo> result = new LinkedList<>();
        if (clanList.getEventList() != null && !clanList.getEventList().isEmpty()) {
            for (AssociationEntity response : clanList.getEventList()) {
                result.add(AssociationDataMapper_Factory.create().get().transform(response));
            }
        }
        return result;
    }


    /**
     * Returns the same collection object, only typed as Iterable for the raw flatMapIterable
     * steps; null stays null.
     */
    static Iterable asIterable(
            Collection response) {
        return response;
    }

    /**
     * emitCheckedGame, emitCheckedGameNext and emitCheckedGameLater share this body:
     * updateLocalStatus mutates the task in place, and the task is then emitted as the single
     * item.
     */
    Observable emitCheckedGame(DownloadTask game) {
        updateLocalStatus(game);
        return Observable.just(game);
    }

    Observable emitCheckedGameNext(DownloadTask game) {
        updateLocalStatus(game);
        return Observable.just(game);
    }

    Observable emitCheckedGameLater(DownloadTask game) {
        updateLocalStatus(game);
        return Observable.just(game);
    }

    /**
     * Maps the reply's data to the Iterable that a flatMapIterable step consumes.
     */
    Iterable transformGames(GameRspEntity game) {
        return itemMapper.transform(game.getData());
    }

    /**
     * transformGameList, transformGameRecords and transformGameEntries repeat this body; a null
     * getData() raises NullPointerException inside the stream.
     */
    Iterable transformGameItems(
            GameListResultEntity game) {
        return itemMapper.transform(game.getData().getGameItemEntityList());
    }


    /**
     * emitGame, emitGameSecond and emitGameThird are final counterparts of the emitChecked
     * helpers, with the same status check before emitting; GameItemMapFunc uses emitGameThird.
     */
    final Observable emitGame(DownloadTask task) {
        updateLocalStatus(task);
        return Observable.just(task);
    }


    final Observable emitGameSecond(DownloadTask task) {
        updateLocalStatus(task);
        return Observable.just(task);
    }


    final Observable emitGameThird(DownloadTask task) {
        updateLocalStatus(task);
        return Observable.just(task);
    }

    /**
     * Static because it needs no repository state; a null data value is emitted as a null item.
     */
    static Observable gameDetailResult(GameDetailRspEntity result) {
        return Observable.just(result.getData());
    }

    Iterable transformGameList(GameListResultEntity results) {
        return itemMapper.transform(results.getData().getGameItemEntityList());
    }

    /**
     * Emits exactly one StateListResult, even for an empty list.
     */
    static Observable listObservable(List stateDomains) {
        StateListResult result = new StateListResult();
        result.setStates(stateDomains);
        return Observable.just(result);
    }

    Iterable transformGameRecords(
            GameListResultEntity game) {
        return itemMapper.transform(game.getData().getGameItemEntityList());
    }

    Iterable transformGameEntries(
            GameListResultEntity game) {
        return itemMapper.transform(game.getData().getGameItemEntityList());
    }

    /**
     * The classify reply nests its list one level deeper, hence getData().getData().
     */
    Iterable transformClassifyGames(GameClassifyRspEntity game) {
        return itemMapper.transform(game.getData().getData());
    }

    /**
     * Mutates the task in place to match the device and the download table. The AppDao row is
     * keyed by getState(). The package probed is the row's pkgName when it is present, and
     * otherwise the task's extension. The branch taken depends on whether PackageManager finds
     * that package: an installed package gets retry count 10 or 9 and a database update, while an
     * uninstalled one is reconciled against the row's downloadState. With no row and no installed
     * package the task is left unchanged. It needs a live Context, because contextRef.get() is
     * dereferenced without a check.
     */
    private void updateLocalStatus(DownloadTask game) {
        DB_Item_DownEntity gameDownEntity = localDatabase.findDownById(game.getState());
        // Example: a row with an empty pkgName probes the task's extension; a row with a non-empty
        // pkgName probes that name, even if the extension differs.
        String packageName = gameDownEntity != null && !FormatUtils.isEmpty(
                gameDownEntity.getPkgName()) ? gameDownEntity.getPkgName()
                : game.getExtension();
        PackageInfo packageInfo = null;
        try {
            packageInfo = contextRef.get().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; packageInfo stays null, which sends control to the
            // download-row branch below.
            AppLogger.e("Nemo_Error", "checkStatusWithLocalApp: [" + e.getMessage() + "]");
        }

        if (packageInfo != null) {
            // 查询新版本
            ProductDetail appInfo = appInfoStore.getParams(game.getState());
            String newestVersion = packageInfo.versionName;
            // With no ParamsCache entry for this id, the else branch runs. Marking a newer version
            // needs both the entry and isNewerVersion returning true for the installed versionName
            // against the entry's getCategory().
            if (appInfo != null && PackageHelper.isNewerVersion(newestVersion, appInfo.getCategory())) {
                game.setRetryCount(10);
            } else {
                // A task whose getState() is -2 returns here with its fields untouched: it gets no
                // 9, no extension change and no updateDownState call.
                if (game.getState() == -2) {
                    return;
                }
                // 已安装
                game.setRetryCount(9);
                // 按设置删除已安装应用的安装包
                boolean isRemoveApk = PreferenceStore.getInstance(contextRef.get())
                        .getBoolean("remove_apk_after_install_key");
                // The APK is deleted only when the preference is true, a download row exists with
                // a non-empty path, and that path is an existing regular file; the result of the
                // delete is only logged.
                if (isRemoveApk && gameDownEntity != null && !FormatUtils.isEmpty(
                        gameDownEntity.getDownloadPath())) {
                    File downloadFile = new File(gameDownEntity.getDownloadPath());
                    if (downloadFile.exists() && downloadFile.isFile()) {
                        boolean delete = downloadFile.delete();
                        AppLogger.d("Nemo",
                                "File delete [" + downloadFile.getName() + "][" + delete + "]");
                    }
                }
            }
            // Both installed outcomes, 10 and 9, end here: the probed package name is stored on
            // the task, and the id, retry count and extension are written back with
            // updateDownState.
            game.setExtension(packageName);
            localDatabase
                    .updateDownState(game.getState(), game.getRetryCount(), game.getExtension());
        } else if (gameDownEntity != null) {
            // Reached only when the package is not installed and a row exists. The retry count
            // mirrors the row state only for states 4 and 5 with the file present, and in the
            // default case.
            switch (gameDownEntity.getDownloadState()) {
                case 0:
                case 6:
                    // States 0 and 6 change only when the downloaded file still exists; then the
                    // retry count becomes 4 and updateStatus persists it, and otherwise the task
                    // is untouched.
                    if (!FormatUtils.isEmpty(gameDownEntity.getDownloadPath()) &&
                            new File(gameDownEntity.getDownloadPath()).exists()) {
                        game.setRetryCount(4);
                        localDatabase.updateStatus(game.getState(), game.getRetryCount());
                    }
                    break;
                case 4:
                case 5:
                    // An empty path resets the task to 0 and overwrites the row with
                    // save(downloadMapper.transform(game)).
                    if (FormatUtils.isEmpty(gameDownEntity.getDownloadPath())) {
                        game.setRetryCount(0);
                        localDatabase.save(downloadMapper.transform(game));
                    } else {
                        File downloadFile = new File(gameDownEntity.getDownloadPath());
                        // Example: row state 5 with its file on disk gives retry count 5 and sets
                        // the extension, with nothing saved; if the file is gone, the retry count
                        // becomes 0 and the row is saved again.
                        if (downloadFile.isFile() && downloadFile.exists()) {
                            game.setExtension(packageName);
                            game.setRetryCount(gameDownEntity.getDownloadState());
                        } else {
                            game.setRetryCount(0);
                            localDatabase.save(downloadMapper.transform(game));
                        }
                    }
                    break;
                case 9:
                case 10:
                    // 应用未安装，恢复默认状态
                    game.setRetryCount(0);
                    localDatabase.save(downloadMapper.transform(game));
                    break;
                default:
                    // 其他状态同步下载进度、包名及下载信息
                    if (gameDownEntity.getDownloadState() == 2) {
                        game.setStatus(
                                (int) gameDomain.getChapter(game.getState()).getProgress());
                    } else {
                        game.setStatus(gameDownEntity.getProgress());
                    }
                    game.setExtension(packageName);
                    // None of these assignments reaches the database, unlike the resetting
                    // branches above.
                    game.setRetryCount(gameDownEntity.getDownloadState());
                    game.setSavePath(gameDownEntity.getDownloadPath());
                    game.setMimeType(gameDownEntity.getDownloadURL());
                    break;
            }
        }
    }

    /**
     * Three-way comparison by getIndex() that returns a boxed Integer, the shape of an RxJava
     * Func2 sort function. Example: indexes 3 and 7 give a negative value, 7 and 7 give 0, and 7
     * and 3 give a positive value.
     */
    static Integer compareByIndex(BaseState o1, BaseState o2) {
        int index1 = o1.getIndex();
        int index2 = o2.getIndex();
        // Integer.compare exists only from API 19, so older devices use the equivalent nested
        // ternary.
        if (Build.VERSION.SDK_INT >= 19) {
            return Integer.compare(index1, index2);
        } else {
            return index1 < index2 ? -1 : index1 == index2 ? 0 : 1;
        }
    }

}
