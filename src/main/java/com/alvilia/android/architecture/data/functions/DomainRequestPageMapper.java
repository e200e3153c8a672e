package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadTask;

import rx.functions.Func1;

/**
 * Last step of fetchRecommended: each game gets its local download state through
 * emitCheckedGameLater.
 */
final class DomainRequestPageMapper implements Func1 {

    private final GameRepository repository;

    private DomainRequestPageMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new DomainRequestPageMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.emitCheckedGameLater((DownloadTask) o);
    }

}
