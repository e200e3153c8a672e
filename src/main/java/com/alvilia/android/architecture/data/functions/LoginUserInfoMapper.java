package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.LoginRspEntity;

import rx.c_2;
import rx.functions.Func1;

final class LoginUserInfoMapper implements Func1<LoginRspEntity, c_2> {

    private final UserCenterRemoteRepository repository;

    private LoginUserInfoMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new LoginUserInfoMapper(repository);
    }

    @Override public c_2 call(LoginRspEntity rsp) {
        return repository.loginDetailResult(rsp);
    }
}
