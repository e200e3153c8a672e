/*
 * Wraps the inherited toResultObservable as a Func1 for the first flatMap step of fetchMediaInfo;
 * SimpleIntFunc then maps what it emits.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleIntEntity;

import rx.functions.Func1;

final class CheckUpgradeFunc implements Func1 {

    private final UpdateRepository repository;

    private CheckUpgradeFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new CheckUpgradeFunc(repository);
    }

    @Override
    public Object call(Object o) {
        // The argument is cast first to BaseSimpleIntEntity and then to BaseResultEntity, so input
        // of any other type fails with ClassCastException.
        return this.repository.toResultObservable((BaseResultEntity) (BaseSimpleIntEntity) o);
    }
}
