package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameDetailEntity;

import rx.functions.Func1;

/**
 * Last step of fetchNote: maps the app detail through gameDetailObservable, which adds the
 * collection and local download state.
 */
final class GameDetailDataMapper implements Func1 {

    private final GameRepository repository;

    private GameDetailDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameDetailDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.gameDetailObservable((GameDetailEntity) o);
    }

}
