/*
 * Holds in-memory request parameters for the data layer: one current BookInfo and a map of
 * ProductDetail entries keyed by product id. Nothing here is persisted.
 */
package com.alvilia.android.architecture.data.download;

import android.util.SparseArray;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.ProductDetail;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ParamsCache {

    @Inject
    public ParamsCache() {
    }

    private BookInfo currentParams;

    /**
     * Keyed by getProductId; putting a detail whose id is already present replaces the old entry.
     */
    private SparseArray<ProductDetail> paramsById = new SparseArray<>();

    private Map<String, Map<String, ChapterInfo>> filterCache = new HashMap<>();

    public BookInfo getCurrentParams() {
        return currentParams;
    }

    /**
     * Returns null when the map is empty or has no entry for the id.
     */
    public ProductDetail getParams(int productId) {
        if (paramsById == null || paramsById.size() == 0) {
            return null;
        }
        return paramsById.get(productId);
    }

    public void setCurrentParams(BookInfo entity) {
        this.currentParams = entity;
    }

    public void putParams(ProductDetail params) {
        paramsById.put(params.getProductId(), params);
    }

    /**
     * Returns a copy of the map, so later put or remove calls here do not change what the caller
     * iterates.
     */
    public SparseArray<ProductDetail> cloneParams() {
        return paramsById.clone();
    }

    public void removeParams(int productId) {
        if (paramsById == null || paramsById.size() == 0)
            return;
        paramsById.remove(productId);

    }

}
