/*
 * Implements ActionService over download and collection data by combining four parts: a
 * ReaderController that runs downloads, an AppDao holding collection and download rows, a
 * ParamsCache of product details, and a mapper between database rows and domain records. Most
 * interface methods return small RxJava function objects from this package that call back into the
 * package-private methods here, so their work runs when the caller invokes or subscribes to them.
 * The exceptions are buildAction and buildActionWithCallback, which start the download at once and
 * return an action that does nothing, and fetchEntity, which looks up its chapter at call time.
 * deleteById also reads the collection table at call time, while its upload waits for the returned
 * Func0. fetchEntities filters download rows, optionally correcting their state from installed
 * packages, then sorts them and maps the list to MediaItems.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.entity.CollectionListEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_CollectionEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.GameDetailService;
import com.alvilia.android.architecture.data.net.dtos.SyncCollectionListRequestDAO;
import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.MediaItem;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.service.ActionService;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.PackageHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CollectionRepository implements ActionService {

    /**
     * Held through a weak reference, yet syncStatusWithLocalApp calls contextRef.get() without a
     * null check, so the context must still be reachable whenever rows are checked against
     * installed apps.
     */
    private final WeakReference<Context> contextRef;
    private final ReaderController downloadManager;
    private final DownLoadEntityDataMapper downloadMapper;
    private final ParamsCache downloadStore;
    private final AppDao collectionStore;

    @Inject
    CollectionRepository(Context appContext, DownLoadEntityDataMapper mapper,
                         ReaderController downloadManager, ParamsCache downloadStore, AppDao collectionStore) {
        this.collectionStore = collectionStore;
        this.downloadStore = downloadStore;
        this.downloadMapper = mapper;
        this.contextRef = new WeakReference<>(appContext);
        this.downloadManager = downloadManager;
    }

    @Override
    public Action0 buildAction(DownloadTask task) {
        // The download starts here, on the caller's thread, before the returned action runs; that
        // action only calls the empty onStartDone.
        downloadManager.download(task);
        return OnStartAction.getInstance();
    }

    @Override
    public Action0 buildActionWithCallback(DownloadTask task, Boolean boolParam, Action1<Boolean> stateCallback) {
        // The asynchronous download is started here, and stateCallback receives its Boolean
        // updates; the returned action only calls the empty onStopDone.
        downloadManager.downloadAsync(task, boolParam, stateCallback);
        return OnStopAction.getInstance();
    }

    @Override
    public Action1<List<Integer>> fetchIds() {
        return ListSaveAction.create(collectionStore);
    }

    @Override
    public Func0<Void> deleteById(String s) {
        // Reads every collection summary and turns each one into a map of actionType, referenceId,
        // referenceType and collectionTime; this list is what SyncCollectionsCall later uploads
        // under the user key s.
        Collection<DB_Item_CollectionEntity> entities = collectionStore.listCollectionSummaries();
        List items = new ArrayList();
        if (!entities.isEmpty()) {
            for (DB_Item_CollectionEntity downEntity : entities) {
                if (null != downEntity) {
                    HashMap<String, Object> map = new HashMap();
                    map.put("actionType", downEntity.getActionType());
                    map.put("referenceId", downEntity.getReferenceId());
                    map.put("referenceType", downEntity.getReferenceType());
                    map.put("collectionTime", downEntity.getCollectionTime());
                    try {
                        // collectionTime is first stored as the raw string. It is replaced by
                        // epoch milliseconds when it parses as yyyy-MM-dd HH:mm:ss in the device's
                        // default time zone, and a null time stays null in the map.
                        if (downEntity.getCollectionTime() != null) {
                            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            java.util.Date mdate = mSimpleDateFormat.parse(downEntity.getCollectionTime());
                            map.put("collectionTime", mdate.getTime());
                        }
                        // A time that fails to parse throws before this add, so that summary is
                        // left out of the upload altogether instead of being sent with its raw
                        // string.
                        items.add(map);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return SyncCollectionsCall.create(this, s, items);
    }

    @Override
    public Observable<DownloadTaskDto> fetchEntity(int entityId) {
        // The chapter lookup runs when fetchEntity is called, not on subscribe, and the Observable
        // then emits that one value.
        return Observable.just(downloadManager.getChapter(entityId));
    }

    @Override
    public Observable<Collection<MediaItem>> fetchEntities(boolean boolParam) {
        // listDownEntities is read when this method is called. On subscribe, the filter runs
        // checkDownloadState for each row, which can write corrected states back to the database.
        // toSortedList then gathers all kept rows before ListMapFunc maps the single sorted list.
        return Observable.from(collectionStore.listDownEntities())
                .filter(DownloadStateFunc.create(this, boolParam))
                .toSortedList(DownItemCompareFunc.getInstance())
                .flatMap(ListMapFunc.create(this));
    }

    @Override
    public Func0<Collection<DownloadRecord>> fetchAll() {
        return CollectionItemsSupplier.create(this);
    }

    @Override
    public Func1<String, DownloadRecord> toKeyMapper() {
        return LoadCollectionFunc.create(this);
    }

    @Override
    public Func1<DownloadRecord, Boolean> toBooleanMapper() {
        return SaveCollectionFunc.create(this);
    }

    Boolean saveCollectionItem(DownloadRecord collectionItem) {
        // The record is stored under its fileName. The result is always true once the DAO call
        // returns, because nothing it does is checked.
        collectionStore.saveCollection(collectionItem.getFileName(), downloadMapper.transform(collectionItem));
        return true;
    }

    @Override
    public Func1<Map<String, Integer>, Void> toCountMapper() {
        return RepositoryMapFunc.create(this);
    }

    @Override
    public Func0<Boolean> hasPending() {
        return DataSourceLoadFunc.create(collectionStore);
    }

    /**
     * 保存下载状态列表
     */
    Void saveCollectionStates(Map<String, Integer> collectionStates) {
        // Each key's action is updated through its own DAO call, so an empty map does nothing.
        // Returning null satisfies the Void result that RepositoryMapFunc needs.
        for (Map.Entry entry : collectionStates.entrySet()) {
            String key = (String) entry.getKey();
            Integer value = (Integer) entry.getValue();
            collectionStore.updateCollectionAction(key, value);
        }
        return null;
    }

    // 根据本地安装情况和安装包文件修正下载状态
    private void syncStatusWithLocalApp(final DB_Item_DownEntity downEntity) {
        PackageInfo info = null;
        try {
            // 检查应用是否已安装
            info = contextRef.get().getPackageManager().getPackageInfo(downEntity.getPkgName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error("Dev_Error", "checkStatusWithLocalApp: [" + e.getMessage() + "]");
        }
        if (null != info) {
            // 获取对应应用的最新版本的数据
            ProductDetail paramsDO = downloadStore.getParams(downEntity.getId());

            // If a cached ProductDetail exists and PackageHelper.isNewerVersion returns true for
            // the installed versionName and that detail's category, the row becomes 10; in every
            // other installed case it becomes 9.
            if (null != paramsDO && PackageHelper.isNewerVersion(info.versionName, paramsDO.getCategory())) {
                downEntity.setDownloadState(10);
            } else {
                // An installed row with id -2 and no newer version keeps its current state, and
                // skips both the database update and the APK removal.
                if (downEntity.getId() == -2) {
                    return;
                }
                downEntity.setDownloadState(9);
                // 按设置在安装后删除安装包
                if (PreferenceStore.getInstance(contextRef.get()).getBoolean("remove_apk_after_install_key") &&
                        !FormatUtils.isEmpty(downEntity.getDownloadPath())) {
                    File mApk = new File(downEntity.getDownloadPath());
                    if (mApk.exists() && mApk.isFile()) {
                        boolean deleResult = mApk.delete();
                        AppLogger.debug("Dev", "File delete [" + mApk.getName() + "][" + deleResult + "]");
                    }
                }
            }
            // Both installed outcomes, 10 and 9, are written back even when the stored state was
            // already the same.
            collectionStore.updateStatus(downEntity.getId(), downEntity.getDownloadState());
        } else {
            // 应用未安装时的状态处理
            if (downEntity.getDownloadState() == 9 || downEntity.getDownloadState() == 10) {
                downEntity.setDownloadState(0);
                collectionStore.updateStatus(downEntity.getId(), downEntity.getDownloadState());
            } else {
                if (downEntity.getDownloadState() == 6 || downEntity.getDownloadState() == 0) {
                    if (!FormatUtils.isEmpty(downEntity.getDownloadPath())) {
                        File mApk = new File(downEntity.getDownloadPath());
                        if (mApk.exists()) {
                            downEntity.setDownloadState(4);
                            collectionStore.updateStatus(downEntity.getId(), downEntity.getDownloadState());
                        }
                    }
                } else if (downEntity.getDownloadState() == 4) {
                    if (FormatUtils.isEmpty(downEntity.getDownloadPath())) {
                        downEntity.setDownloadState(0);
                        collectionStore.updateStatus(downEntity.getId(), downEntity.getDownloadState());
                    } else {
                        File mApk = new File(downEntity.getDownloadPath());
                        if (!mApk.isFile() || !mApk.exists()) {
                            downEntity.setDownloadState(0);
                            collectionStore.updateStatus(downEntity.getId(), downEntity.getDownloadState());
                        }
                    }
                }
            }
        }
    }

    Observable toCollectionObservable(List<DB_Item_DownEntity> downLoadingEntities) {
        // The whole list is mapped when this method is called, and the raw Observable then emits
        // the mapped result once.
        return Observable.just(downloadMapper.transform(downLoadingEntities));
    }

    void saveCollectionList(CollectionListEntity collections) {
        // The table is cleared before saving, so afterwards it holds exactly the collections in
        // the server's list.
        collectionStore.clearCollections();
        collectionStore.saveCollections(collections.getData());
    }

    static void logError(Throwable error) {
        error.printStackTrace();
        Observable.error(new Exception(error.getMessage()));
    }

    DownloadRecord loadCollection(String collectionId) {
        return downloadMapper.collectionTransform(collectionStore.findCollection(collectionId));
    }

    /**
     * Comparator for download rows, ordering them by state with state 2 always first and other
     * states compared by number. For example, states 2 and 0 give -1, 0 and 2 give 1, 3 and 5 give
     * -1, and 5 and 3 give 1. Integer.compare is only available from API 19, and the manual branch
     * gives the same sign on older versions.
     */
    static Integer compareDownloadState(DB_Item_DownEntity entity, DB_Item_DownEntity entity2) {
        int firstState = entity.getDownloadState();
        int secondState = entity2.getDownloadState();
        int result;

        if (firstState == secondState)
            result = 0;
        else if (firstState == 2)
            result = -1;
        else if (secondState == 2)
            result = 1;
        else if (Build.VERSION.SDK_INT >= 19)
            result = Integer.compare(entity.getDownloadState(),
                    entity2.getDownloadState());
        else if (firstState >= secondState)
            if (secondState == firstState) {
                result = 0;
            } else {
                result = 1;
            }
        else
            result = -1;

        return result;
    }

    /**
     * 获取收藏列表
     *
     * @return 获取收藏列表
     */
    final Collection<DownloadRecord> getAllCollections() {
        // Returns only the rows the DAO lists as pending, mapped through collectionTransform,
        // rather than every stored collection.
        return downloadMapper.collectionTransform(collectionStore.listPendingCollections());
    }

    /**
     * OnStartAction and OnStopAction call these empty methods, so the actions returned by
     * buildAction and buildActionWithCallback have no effect when run.
     */
    static void onStartDone() {
    }

    static void onStopDone() {
    }

    Void syncCollections(String userKey, List items) {
        // The request is subscribed here and the method returns null at once, so the caller gets
        // no result or error back. A reply goes through CollectionMapFunc and is then saved by
        // CollectionSaveAction, while any error goes to ErrorHandlerAction.
        ApiClient.createCustomService("https://appserver.example/", GameDetailService.class)
                .syncCollectionList(new SyncCollectionListRequestDAO(userKey, items))
                .flatMap(CollectionMapFunc.getInstance())
                .subscribe(CollectionSaveAction.create(this), ErrorHandlerAction.getInstance());
        return null;
    }

    /**
     * Turns a sync reply into a one-item Observable or an error: a missing body gives
     * NullPointerException, and isSuccess false gives an Exception carrying the server message.
     */
    static Observable toCollectionResult(CollectionListEntity rspEntity) {
        Observable result;
        if (null == rspEntity) {
            result = Observable.error(new NullPointerException());
        } else if (!rspEntity.isSuccess()) {
            result = Observable.error(new Exception(rspEntity.getMsg()));
        } else {
            result = Observable.just(rspEntity);
        }
        return result;
    }

    /**
     * Filter predicate for fetchEntities; with boolParam set, the state is first corrected from
     * installed packages. A row whose state is then 0 is dropped. A kept row in state 2 gets the
     * live state from downloadManager.getChapter, and this change is made only in memory, not in
     * the database.
     */
    Boolean checkDownloadState(boolean boolParam, DB_Item_DownEntity downEntity) {
        if (boolParam) {
            syncStatusWithLocalApp(downEntity);
        }

        Boolean result;
        if (downEntity.getDownloadState() == 0) {
            result = false;
        } else {
            if (downEntity.getDownloadState() == 2) {
                downEntity.setDownloadState(downloadManager.getChapter(downEntity.getId()).getState());
            }

            result = true;
        }

        return result;
    }
}
