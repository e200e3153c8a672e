package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;

import rx.c_2;
import rx.functions.Func1;

final class TokenAgingResultMapper implements Func1<BaseSimpleBoolEntity, c_2> {

    private final UserCenterRemoteRepository repository;

    private TokenAgingResultMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new TokenAgingResultMapper(repository);
    }

    @Override public c_2 call(BaseSimpleBoolEntity aging) {
        return repository.transformBoolResult(aging);
    }
}
