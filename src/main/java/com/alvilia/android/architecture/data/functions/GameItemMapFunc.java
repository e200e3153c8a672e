/*
 * Adapts GameRepository.emitGameThird to a raw RxJava Func1, so fetchPagedItems can flatMap each
 * DownloadTask into a single-item Observable after its local status check; instances come only
 * from of().
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadTask;

import rx.functions.Func1;

final class GameItemMapFunc implements Func1 {

    private final GameRepository repository;

    private GameItemMapFunc(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 of(GameRepository repository){
        return new GameItemMapFunc(repository);
    }

    @Override
    public Object call(Object object) {
        return repository.emitGameThird((DownloadTask) object);
    }

}
