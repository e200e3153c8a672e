package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;

import rx.c_2;
import rx.functions.Func1;

final class TokenAgingMapper implements Func1<BaseSimpleBoolEntity, c_2> {

    private final UserCenterRemoteRepository repository;

    private TokenAgingMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new TokenAgingMapper(repository);
    }

    @Override public c_2 call(BaseSimpleBoolEntity aging) {
        return repository.checkResult(aging);
    }
}
