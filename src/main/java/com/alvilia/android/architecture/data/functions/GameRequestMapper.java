package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadTask;

import rx.functions.Func1;

/**
 * Last step of fetchHistory: each game gets its local download state through emitCheckedGame.
 */
final class GameRequestMapper implements Func1 {

    private final GameRepository repository;

    private GameRequestMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameRequestMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.emitCheckedGame((DownloadTask) o);
    }

}
