/*
 * Adapts an AssociationRepository to RxJava's Func1, so that inside a flatMap each
 * AssociationUserEntity response becomes whatever Observable the repository's toResultObservable
 * returns for it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationUserEntity;

import rx.Observable;
import rx.functions.Func1;

final class AssociationUserFunc implements Func1<AssociationUserEntity, Observable<AssociationUserEntity>> {

    private final AssociationRepository repository;

    private AssociationUserFunc(AssociationRepository repository) {
        this.repository = repository;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new one.
     */
    public static Func1<AssociationUserEntity, Observable<AssociationUserEntity>> create(AssociationRepository repository) {
        return new AssociationUserFunc(repository);
    }

    @Override
    public Observable<AssociationUserEntity> call(AssociationUserEntity dataEntity) {
        return repository.toResultObservable(dataEntity);
    }
}
