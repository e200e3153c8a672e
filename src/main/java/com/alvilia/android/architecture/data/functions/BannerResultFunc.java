/*
 * Wraps one GameRepository method in a raw Func1 so fetchByType can chain it; create is the only
 * way in, because the constructor is private.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.banner.BannerResultEntity;

import rx.functions.Func1;

/**
 * First step of fetchByType: the banner response goes to toResultObservable.
 */
final class BannerResultFunc implements Func1 {

    private final GameRepository repository;

    private BannerResultFunc(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new BannerResultFunc(repository);
    }

    @Override
    public Object call(Object o) {
        // Whatever toResultObservable returns goes back unchanged; a value of any other type than
        // BannerResultEntity throws ClassCastException here.
        return repository.toResultObservable((BannerResultEntity) o);
    }

}
