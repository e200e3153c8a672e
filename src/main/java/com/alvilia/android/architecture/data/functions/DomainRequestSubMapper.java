package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadTask;

import rx.functions.Func1;

/**
 * Last step of fetchByKey: each game gets its local download state through emitGameSecond.
 */
final class DomainRequestSubMapper implements Func1 {

    private final GameRepository repository;

    private DomainRequestSubMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new DomainRequestSubMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.emitGameSecond((DownloadTask) o);
    }

}
