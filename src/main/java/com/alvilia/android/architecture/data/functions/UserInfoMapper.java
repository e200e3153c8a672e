/*
 * First stage of fetchLedger: the getUserInfo LoginRspEntity is passed to the inherited
 * toResultObservable, whose items LoginUserInfoMapper then turns into the UserInfo result.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.LoginRspEntity;

import rx.Observable;
import rx.functions.Func1;

final class UserInfoMapper implements Func1<LoginRspEntity, Observable> {

    private final UserCenterRemoteRepository repository;

    private UserInfoMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new UserInfoMapper(repository);
    }

    /**
     * No conversion happens here; the repository does it.
     */
    @Override public Observable call(LoginRspEntity rsp) {
        return repository.toResultObservable(rsp);
    }
}
