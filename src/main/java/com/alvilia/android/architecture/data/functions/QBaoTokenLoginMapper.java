/*
 * Converts a UserLoginRspEntity into a single-item Observable through transformUserLoginResult;
 * createAccount flat-maps its getToken response with it to produce the LoginStateResponse stream.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.UserLoginRspEntity;

import rx.Observable;
import rx.functions.Func1;

final class QBaoTokenLoginMapper implements Func1<UserLoginRspEntity, Observable> {

    private final UserCenterRemoteRepository repository;

    private QBaoTokenLoginMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new QBaoTokenLoginMapper(repository);
    }

    /**
     * The session parameter is the whole response entity, passed on unchanged.
     */
    @Override public Observable call(UserLoginRspEntity session) {
        return repository.transformUserLoginResult(session);
    }
}
