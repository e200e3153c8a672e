/*
 * Converts update and version-check entities into domain param objects, and turns ProductDetail
 * values into ignore-update database rows and back. Single-object transforms return null for null
 * input, while both list transforms return a new list, empty for null or empty input. Response
 * transforms copy code and message and hand the payload to the matching item transform, so a
 * response can carry a null payload. ProductDetail's origin, material, category, tag, description,
 * model, color and remark serve as slots for service id, app name, version, old version, package
 * name, update URL, update time and file size.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import android.text.TextUtils;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleIntEntity;
import com.alvilia.android.architecture.data.entity.UpdateItemEntity;
import com.alvilia.android.architecture.data.entity.UpdateListEntity;
import com.alvilia.android.architecture.data.entity.UpdateRspEntity;
import com.alvilia.android.architecture.data.entity.VersionInfoEntity;
import com.alvilia.android.architecture.data.entity.VersionInfoRspEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_IgnoreUpdate;
import com.alvilia.android.architecture.domain.params.VideoInfo;
import com.alvilia.android.architecture.domain.params.VideoResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.CountResponse;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class UpdateDataMapper {

    @Inject
    public UpdateDataMapper() {
    }

    /**
     * Builds the ignore-update database row and returns null for null input.
     * transform(DB_Item_IgnoreUpdate) reads these columns back into origin, material, category,
     * tag, description, model, color and remark (the file size).
     */
    public DB_Item_IgnoreUpdate transform(ProductDetail product) {
        DB_Item_IgnoreUpdate detail = null;
        if (product != null) {
            detail = new DB_Item_IgnoreUpdate();
            detail.setId(product.getProductId());// product id
            detail.setServiceId(product.getOrigin());// service id
            detail.setName(product.getMaterial());// product name
            detail.setVersion(product.getCategory());
            detail.setOldVersion(product.getTag());
            detail.setPackageName(product.getDescription());// ignored pkg name
            detail.setUpdateUrl(product.getModel());// update url
            detail.setUpdateTime(product.getColor());// update time
            detail.setFileSize(product.getRemark());// update file size
        }
        return detail;
    }

    /**
     * Version goes into title, description into cover, the forced-update flag into hidden, the
     * update flag into playable and update time into summary.
     */
    public VideoInfo transform(VersionInfoEntity entity) {
        VideoInfo info = null;
        if (entity != null) {
            info = new VideoInfo();
            info.setTitle(entity.getVersion());
            info.setCover(entity.getDesc());
            info.setHidden(entity.isForcedUpdate());
            info.setPlayable(entity.isUpdate());
            info.setSummary(entity.getUpdateTime());
        }
        return info;
    }

    public VideoResponse transform(VersionInfoRspEntity entity) {
        VideoResponse rsp = null;
        if (entity != null) {
            rsp = new VideoResponse();
            rsp.setCode(entity.getCode());
            rsp.setMessage(entity.getMsg());
            // Null when the entity carries no version info, since transform(VersionInfoEntity)
            // returns null for null.
            rsp.setVideoInfo(transform(entity.getInfoEntity()));
        }
        return rsp;
    }

    public TokenResponse transform(BaseSimpleEntity entity) {
        TokenResponse rsp = null;
        if (entity != null) {
            rsp = new TokenResponse();
            // The string payload becomes the token; the int variant below puts its payload into
            // resultCount instead.
            rsp.setToken(entity.getData());
            rsp.setCode(entity.getCode());
            rsp.setMessage(entity.getMsg());
        }
        return rsp;
    }

    public CountResponse transform(BaseSimpleIntEntity entity) {
        CountResponse rsp = null;
        if (entity != null) {
            rsp = new CountResponse();
            rsp.setResultCount(entity.getData());
            rsp.setCode(entity.getCode());
            rsp.setMessage(entity.getMsg());
        }
        return rsp;
    }

    public ProductDetail transform(UpdateItemEntity entity) {
        ProductDetail detail = null;
        if (entity != null) {
            detail = new ProductDetail();
            // Category, set next, takes version unless it is null or empty, e.g. version null and
            // appVersion 3.0 gives 3.0.
            detail.setProductId(entity.getId());
            // falls back to the app version when no version is set
            detail.setCategory((entity.getVersion() != null) && !TextUtils.isEmpty(entity.getVersion()) ? entity.getVersion() :
                    entity.getAppVersion());
            detail.setModel(entity.getApkUrl());
            detail.setBrand(entity.getIntro());// intro info
            detail.setOnSale(entity.isMustUpdate());// forced upgrade
            // The plain update flag goes into inStock, kept apart from the forced flag in onSale.
            detail.setInStock(entity.isUpdate());
            detail.setDescription(entity.getApkPkgName());
            // Model ends as apkUrl when that is non-empty, otherwise downloadUrl; e.g. apkUrl null
            // and downloadUrl set gives downloadUrl. TextUtils.isEmpty is true for both null and
            // zero length.
            detail.setModel((entity.getApkUrl() != null) && !TextUtils.isEmpty(entity.getApkUrl()) ? entity.getApkUrl() :
                    entity.getDownloadUrl());
            detail.setColor(entity.getUpdateTime());
            detail.setMaterial(entity.getAppName());
            // Remark is set only for a non-null apk size; otherwise it keeps whatever value a new
            // ProductDetail starts with.
            if (entity.getApkSize() != null)
                detail.setRemark(entity.getApkSize());
            detail.setOrigin(entity.getServiceId());
        }
        return detail;
    }

    /**
     * Brand, onSale and inStock are neither stored by transform(ProductDetail) nor read here, so
     * they are lost on a trip through the database.
     */
    public ProductDetail transform(DB_Item_IgnoreUpdate param) {
        ProductDetail detail = null;
        if (param != null) {
            detail = new ProductDetail();
            detail.setProductId(param.getId());// product id
            detail.setOrigin(param.getServiceId());// service id
            detail.setMaterial(param.getName());// product name
            detail.setCategory(param.getVersion());
            // The old version comes back in tag, a slot transform(UpdateItemEntity) leaves unset.
            detail.setTag(param.getOldVersion());
            detail.setDescription(param.getPackageName());// ignored pkg name
            detail.setModel(param.getUpdateUrl());// update url
            detail.setColor(param.getUpdateTime());// update time
            detail.setRemark(param.getFileSize());// update file size
        }
        return detail;
    }

    public ProductDetailResponse transform(UpdateRspEntity param) {
        ProductDetailResponse data = null;
        if (param != null) {
            data = new ProductDetailResponse();
            // A null payload gives a null ProductDetail, since transform(UpdateItemEntity) returns
            // null for null.
            data.setProductDetail(transform(param.getData()));
            data.setCode(param.getCode());
            data.setMessage(param.getMsg());
        }
        return data;
    }

    public Collection<ProductDetail> transform(UpdateListEntity param) {
        List<ProductDetail> productList = new ArrayList<>();
        if (param != null) {
            List<UpdateItemEntity> productEntityList = param.getData();
            // Each entry goes through transform(UpdateItemEntity), so a null entry adds null to
            // the list rather than being skipped.
            if ((productEntityList != null) && (productEntityList.size() != 0)) {
                for (UpdateItemEntity product : productEntityList) {
                    productList.add(transform(product));
                }
            }
        }
        return productList;
    }

    public Collection<ProductDetail> transform(Collection<DB_Item_IgnoreUpdate> paramList) {
        Collection<ProductDetail> productList = new LinkedList<>();
        // Backed by a LinkedList here, unlike the ArrayList of the entity list transform; a null
        // element maps to null as well.
        if ((paramList != null) && !paramList.isEmpty()) {
            for (DB_Item_IgnoreUpdate param : paramList) {
                ProductDetail group = transform(param);
                productList.add(group);
            }
        }
        return productList;
    }
}
