package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;

import rx.functions.Func2;

/**
 * Holds no state, so one shared instance serves every caller; ordering the two entities is left
 * to compareDownloadState.
 */
final class DownItemCompareFunc implements Func2<DB_Item_DownEntity, DB_Item_DownEntity, Integer> {

    private static final DownItemCompareFunc instance = new DownItemCompareFunc();

    private DownItemCompareFunc() {
    }

    public static Func2<DB_Item_DownEntity, DB_Item_DownEntity, Integer> getInstance() {
        return instance;
    }

    @Override
    public Integer call(DB_Item_DownEntity entity1, DB_Item_DownEntity entity2) {
        return CollectionRepository.compareDownloadState(entity1, entity2);
    }
}
