package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameDetailRspEntity;

import rx.functions.Func1;

/**
 * Middle step of fetchNote: emits the app detail held by the checked response. Holds no state, so one shared instance serves every caller.
 */
final class GameDetailExtractor implements Func1 {

    private static final GameDetailExtractor INSTANCE = new GameDetailExtractor();

    private GameDetailExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return GameRepository.gameDetailResult((GameDetailRspEntity) o);
    }
}
