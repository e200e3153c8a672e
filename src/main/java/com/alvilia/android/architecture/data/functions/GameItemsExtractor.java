package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListEntity;

import rx.functions.Func1;

/**
 * Iterable step of recommendObservable: the games of the recommend page. Holds no state, so one shared instance serves every caller.
 */
final class GameItemsExtractor implements Func1 {

    private static final GameItemsExtractor INSTANCE = new GameItemsExtractor();

    private GameItemsExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((GameListEntity) o).getGameItemEntityList();
    }
}
