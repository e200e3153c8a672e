/*
 * Feeds the head-list response into the repository's transformHeadResult; fetchAccounts uses it as
 * its only flatMap stage, so its Observable is what callers of fetchAccounts receive.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.HeadRspEntity;

import rx.Observable;
import rx.functions.Func1;

final class HeadListMapper implements Func1<HeadRspEntity, Observable> {

    private final UserCenterRemoteRepository repository;

    private HeadListMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new HeadListMapper(repository);
    }

    /**
     * One input item yields exactly one emitted item.
     */
    @Override public Observable call(HeadRspEntity headRspEntity) {
        return repository.transformHeadResult(headRspEntity);
    }
}
