/*
 * Adapts an AssociationRepository to RxJava's Func1, so that inside a flatMap each
 * AssociationUserEntity response is turned into an Observable of BookInfo built by the
 * repository's toUserObservable.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationUserEntity;
import com.alvilia.android.architecture.domain.params.BookInfo;

import rx.Observable;
import rx.functions.Func1;

final class AssociationUserStateFunc implements Func1<AssociationUserEntity, Observable<BookInfo>> {

    private final AssociationRepository repository;

    private AssociationUserStateFunc(AssociationRepository repository) {
        this.repository = repository;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new one.
     */
    public static Func1<AssociationUserEntity, Observable<BookInfo>> create(AssociationRepository repository) {
        return new AssociationUserStateFunc(repository);
    }

    @Override
    public Observable<BookInfo> call(AssociationUserEntity dataEntity) {
        return repository.toUserObservable(dataEntity);
    }
}
