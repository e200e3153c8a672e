/*
 * Implements MediaService for app updates by combining a remote update service, the ParamsCache of
 * pending updates and the AppDao store of ignored updates and download records. Network calls
 * build a service per request, send encoded parameters and route responses through the small Func
 * wrappers in this package back into repository methods, which turn entities into domain objects
 * with UpdateDataMapper. fetchMediaList fills the cache with updates that are not ignored;
 * fetchMediaSummaries later reads a copy of that cache. Ignoring and restoring move an entry
 * between the cache and the database.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.entity.BaseSimpleIntEntity;
import com.alvilia.android.architecture.data.entity.UpdateListEntity;
import com.alvilia.android.architecture.data.entity.UpdateRspEntity;
import com.alvilia.android.architecture.data.entity.VersionInfoRspEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_IgnoreUpdate;
import com.alvilia.android.architecture.data.entity.mapper.UpdateDataMapper;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.UpdateService;
import com.alvilia.android.architecture.domain.params.CountResponse;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.android.architecture.domain.params.VideoResponse;
import com.alvilia.android.architecture.domain.service.MediaService;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.PackageHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

@Singleton
public class UpdateRepository extends JsonRequestHelper implements MediaService {

    /**
     * Used for the package manager lookup and to list the installed user apps sent to the server.
     */
    private Context context;
    final UpdateDataMapper mapper;
    /**
     * Holds the pending updates, written by cacheIfNotIgnored and restoreIgnoredUpdate and read as
     * a clone by fetchMediaSummaries.
     */
    private final ParamsCache updateCache;
    /**
     * Stores the ignored-update records and the per-product download records.
     */
    private final AppDao dbStore;

    @Inject
    UpdateRepository(Context context, UpdateDataMapper mapper, ParamsCache updateCache,
                     AppDao dbStore) {
        this.context = context;
        this.mapper = mapper;
        this.updateCache = updateCache;
        this.dbStore = dbStore;
    }

    static Iterable sparseToList(SparseArray sparseArray) {
        return collectValues(sparseArray);
    }

    /**
     * The record must be read before it is deleted, because the mapped copy put back into the
     * cache comes from it; the product then counts as pending again.
     */
    Void restoreIgnoredUpdate(Integer productId) {
        DB_Item_IgnoreUpdate ignoreUpdateInfo = this.dbStore.findIgnoreUpdate(productId);
        this.updateCache.putParams(this.mapper.transform(ignoreUpdateInfo));
        this.dbStore.deleteIgnoreUpdate(productId);
        return null;
    }

    Observable toSimpleIntObservable(BaseSimpleIntEntity entity) {
        return Observable.just(this.mapper.transform(entity));
    }

    /**
     * Observable.from emits each mapped item on its own, unlike the just calls around it, which
     * emit one value.
     */
    Observable toUpdateListObservable(UpdateListEntity entity) {
        return Observable.from(this.mapper.transform(entity));
    }

    Observable toUpdateRspObservable(UpdateRspEntity entity) {
        return Observable.just(this.mapper.transform(entity));
    }

    Observable toVersionInfoObservable(VersionInfoRspEntity entity) {
        return Observable.just(this.mapper.transform(entity));
    }

    /**
     * Copies the stored download record onto the item: progress into stock, a non-empty package
     * name into description and the download state into sales.
     */
    private void fillDownloadState(ProductDetail item) {
        DB_Item_DownEntity dbInfo = this.dbStore.findDownById(item.getProductId());
        if (dbInfo != null) {
            AppLogger.log("Sola_Data", "[" + item.getProductId() + "][" + item.getMaterial() + "][" + item.getDescription() + "][" + dbInfo.getPkgName() + "]\n" + "dbState[" + dbInfo.getDownloadState() + "][" + dbInfo.getDownloadPath() + "]");
            item.setStock(dbInfo.getProgress());
            if (dbInfo.getPkgName() != null && !dbInfo.getPkgName().isEmpty()) {
                item.setDescription(dbInfo.getPkgName());
            }
            // A stored state of 9 is reported as 10, as is a missing record
            if (9 == dbInfo.getDownloadState()) {
                item.setSales(10);
            } else {
                item.setSales(dbInfo.getDownloadState());
            }
            return;
        }
        // With no record, stock and description keep whatever values the item already had.
        item.setSales(10);
    }

    /**
     * Inserts before removing, so the product always ends up in the database and never in the
     * cache; the result is always true.
     */
    Boolean saveUpdate(ProductDetail ProductDetail) {
        this.dbStore.insertIgnoreUpdate(this.mapper.transform(ProductDetail));
        this.updateCache.removeParams(ProductDetail.getProductId());
        return Boolean.valueOf(true);
    }

    final Boolean checkInstalledVersion(ProductDetail item) {
        PackageInfo pakInfo = null;
        try {
            // The description field serves as the package name here; an app that is not installed
            // throws NameNotFoundException, which leaves pakInfo null.
            pakInfo = this.context.getPackageManager().getPackageInfo(item.getDescription(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The check compares the installed version name with the item's category value; a missing
        // package always yields false.
        boolean hasInstalled = pakInfo != null && PackageHelper.isNewerVersion(pakInfo.versionName, item.getCategory());
        if (hasInstalled) {
            // The installed version name is stored in the tag only when the check passes.
            item.setTag(pakInfo.versionName);
        }
        return Boolean.valueOf(hasInstalled);
    }

    final Boolean cacheIfNotIgnored(ProductDetail product) {
        boolean isNotIgnored = false;
        // Ignored status is looked up by the product's origin value, not by its product id.
        if (!this.dbStore.isIgnored(product.getOrigin())) {
            fillDownloadState(product);
            this.updateCache.putParams(product);
            isNotIgnored = true;
        }
        return Boolean.valueOf(isNotIgnored);
    }

    final Collection loadCachedUpdates() {
        return this.mapper.transform(this.dbStore.listIgnoreUpdates());
    }

    @Override
    public Observable<CountResponse> fetchMediaInfo() {
        // The upgrade check takes no parameters; its response passes through CheckUpgradeFunc and
        // then SimpleIntFunc.
        return ApiClient.createCustomService("http://appserver.example/", UpdateService.class).checkIsUpgrade().flatMap(CheckUpgradeFunc.create(this)).flatMap(SimpleIntFunc.create(this));
    }

    @Override
    public Observable<ProductDetailResponse> fetchMediaById(String version) {
        Map<String, Object> params = new HashMap();
        params.put("version", version);
        // The single version entry is encoded with the inherited encryptMapToString, unlike the
        // two list and key requests, which use toEncryptedJson.
        return ApiClient.createCustomService("http://appserver.example/", UpdateService.class).checkUpdate(super.encryptMapToString(params)).flatMap(UpdateRspFunc.create(this));
    }

    @Override
    public Observable<List<ProductDetail>> fetchMediaList() {
        List<Map<String, String>> params = AppHelper.getInstance().getInstalledUserApps(this.context);
        // Sends the installed user apps, flattens the reply into products, drops ignored ones
        // (caching the rest as a side effect) and gathers what remains into one list.
        return ApiClient.createCustomService("http://appserver.example/", UpdateService.class).checkGameUpdate(toEncryptedJson(params)).flatMap(UpdateListFunc.create(this)).flatMap(UpdateListEntityFunc.create(this)).filter(CacheIfNotIgnoredFunc.create(this)).toList();
    }

    @Override
    public Observable<VideoResponse> fetchMediaByKey(String version) {
        Map params = new HashMap();
        params.put("version", version);
        return ApiClient.createCustomService("http://appserver.example/", UpdateService.class).selectVersionInfoByVersion(toEncryptedJson(params)).flatMap(VersionInfoFunc.create(this));
    }

    @Override
    public Observable<List<ProductDetail>> fetchMediaSummaries() {
        // Works on a clone, so later changes to the cache do not affect this pass; items whose app
        // is not installed or fails the version check are dropped.
        return Observable.just(this.updateCache.cloneParams()).flatMapIterable(SparseToListFunc.getInstance()).filter(InstalledVersionFunc.create(this)).toList();
    }

    @Override
    public Func0<Collection<ProductDetail>> fetchMediaStream() {
        return LoadCachedUpdatesFunc.create(this);
    }

    @Override
    public Func1<Integer, Void> toIndexMapper() {
        return RestoreIgnoredUpdateFunc.create(this);
    }

    @Override
    public Func1<ProductDetail, Boolean> hasMedia() {
        return SaveUpdateFunc.create(this);
    }

    /**
     * Walks by index, so values come out in SparseArray key order; an empty array yields an empty
     * list.
     */
    private static Iterable collectValues(SparseArray sparseArray) {
        List<Object> list = new LinkedList();
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }
}
