/*
 * Adapts bannerResultObservable to RxJava's raw Func1 for fetchByType; the private constructor
 * leaves create as the only factory, and each result keeps its own repository.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.banner.BannerResultEntity;

import rx.functions.Func1;

/**
 * Second step of fetchByType: maps the checked banner response through bannerResultObservable.
 */
final class BannerResultTransformFunc implements Func1 {

    private final GameRepository repository;

    private BannerResultTransformFunc(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new BannerResultTransformFunc(repository);
    }

    @Override
    public Object call(Object o) {
        // A value that is not a BannerResultEntity is rejected at runtime by this cast, since the
        // raw Func1 accepts any Object.
        return repository.bannerResultObservable((BannerResultEntity) o);
    }

}
