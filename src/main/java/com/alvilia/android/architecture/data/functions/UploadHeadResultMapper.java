package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import rx.c_2;
import rx.functions.Func1;

final class UploadHeadResultMapper implements Func1<BaseSimpleEntity, c_2> {

    private final UserCenterRemoteRepository repository;

    private UploadHeadResultMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new UploadHeadResultMapper(repository);
    }

    @Override public c_2 call(BaseSimpleEntity rsp) {
        return repository.transformSimpleResult(rsp);
    }
}
