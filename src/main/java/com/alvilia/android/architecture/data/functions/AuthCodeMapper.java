/*
 * Wraps UserCenterRemoteRepository.toResultObservable as an RxJava Func1; in fetchAccount it is
 * the first flatMap stage over the auth-code response, ahead of AuthCodeTransform.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import rx.Observable;
import rx.functions.Func1;

final class AuthCodeMapper implements Func1<BaseSimpleEntity, Observable> {

    private final UserCenterRemoteRepository repository;

    private AuthCodeMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new AuthCodeMapper(repository);
    }

    /**
     * Delegates directly; the repository holds all of the conversion logic.
     */
    @Override public Observable call(BaseSimpleEntity rsp) {
        return repository.toResultObservable(rsp);
    }
}
