/*
 * First flatMap stage of fetchLimits: passes the token-aging BaseSimpleBoolEntity to the inherited
 * toResultObservable, whose items then go to TokenAgingResultMapper.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;

import rx.Observable;
import rx.functions.Func1;

final class TokenAgingMapper implements Func1<BaseSimpleBoolEntity, Observable> {

    private final UserCenterRemoteRepository repository;

    private TokenAgingMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new TokenAgingMapper(repository);
    }

    /**
     * Those items must be BaseSimpleBoolEntity instances, or the next stage fails with a
     * ClassCastException.
     */
    @Override public Observable call(BaseSimpleBoolEntity aging) {
        return repository.toResultObservable(aging);
    }
}
