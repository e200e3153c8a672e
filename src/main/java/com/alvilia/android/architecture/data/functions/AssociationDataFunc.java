/*
 * Adapts an AssociationRepository to RxJava's Func1, so that inside a flatMap each
 * AssociationDataEntity response becomes whatever Observable the repository's toResultObservable
 * returns for it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationDataEntity;

import rx.Observable;
import rx.functions.Func1;

final class AssociationDataFunc implements Func1<AssociationDataEntity, Observable<AssociationDataEntity>> {

    private final AssociationRepository repository;

    private AssociationDataFunc(AssociationRepository repository) {
        this.repository = repository;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new one bound to the given repository.
     */
    public static Func1<AssociationDataEntity, Observable<AssociationDataEntity>> create(AssociationRepository repository) {
        return new AssociationDataFunc(repository);
    }

    @Override
    public Observable<AssociationDataEntity> call(AssociationDataEntity dataEntity) {
        return repository.toResultObservable(dataEntity);
    }
}
