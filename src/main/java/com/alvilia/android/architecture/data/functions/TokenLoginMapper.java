/*
 * First stage of fetchHistoryEntry: hands the getUserInfo response, a LoginRspEntity, to the
 * inherited toResultObservable before TokenSessionMapper converts what it emits.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.LoginRspEntity;

import rx.Observable;
import rx.functions.Func1;

final class TokenLoginMapper implements Func1<LoginRspEntity, Observable> {

    private final UserCenterRemoteRepository repository;

    private TokenLoginMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new TokenLoginMapper(repository);
    }

    /**
     * Same body as UserInfoMapper; only the stream that uses it differs.
     */
    @Override public Observable call(LoginRspEntity rsp) {
        return repository.toResultObservable(rsp);
    }
}
