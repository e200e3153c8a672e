package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadTask;

import rx.functions.Func1;

/**
 * Last step of fetchFavorites: each game gets its local download state through
 * emitCheckedGameNext.
 */
final class DomainRequestDataMapper implements Func1 {

    private final GameRepository repository;

    private DomainRequestDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new DomainRequestDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.emitCheckedGameNext((DownloadTask) o);
    }

}
