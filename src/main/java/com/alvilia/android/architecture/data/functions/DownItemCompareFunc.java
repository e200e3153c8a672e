package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;

import rx.functions.Func2;

/**
 * Holds no state, so one shared instance serves every caller; choosing between the two entities is
 * left to compareDownloadState.
 */
final class DownItemCompareFunc implements Func2<DB_Item_DownEntity, DB_Item_DownEntity, DB_Item_DownEntity> {

    private static final DownItemCompareFunc instance = new DownItemCompareFunc();

    private DownItemCompareFunc() {
    }

    public static Func2<DB_Item_DownEntity, DB_Item_DownEntity, DB_Item_DownEntity> getInstance() {
        return instance;
    }

    @Override
    public DB_Item_DownEntity call(DB_Item_DownEntity entity1, DB_Item_DownEntity entity2) {
        return CollectionRepository.compareDownloadState(entity1, entity2);
    }
}
