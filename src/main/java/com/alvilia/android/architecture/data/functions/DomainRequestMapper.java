package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadTask;

import rx.functions.Func1;

/**
 * Last step of fetchPagedByName: each game gets its local download state through emitGame.
 */
final class DomainRequestMapper implements Func1 {

    private final GameRepository repository;

    private DomainRequestMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new DomainRequestMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.emitGame((DownloadTask) o);
    }

}
