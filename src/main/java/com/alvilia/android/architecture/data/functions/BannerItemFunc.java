/*
 * Lets recommendObservable pass a GameRepository method to an RxJava operator through the raw
 * Func1 type; each instance stays bound to the repository handed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BannerItemEntity;

import rx.functions.Func1;

/**
 * Banner half of recommendObservable: maps each banner through bannerObservable.
 */
final class BannerItemFunc implements Func1 {

    private final GameRepository repository;

    private BannerItemFunc(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new BannerItemFunc(repository);
    }

    @Override
    public Object call(Object o) {
        // The raw type gives no compile-time check, so an emitted item that is not a
        // BannerItemEntity fails here with a ClassCastException.
        return repository.bannerObservable((BannerItemEntity) o);
    }

}
