/*
 * Adapts an AssociationRepository to RxJava's Func1, so that inside a flatMap each
 * AssociationDataEntity response is turned into an Observable of BookInfo built by the
 * repository's toDataObservable.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationDataEntity;
import com.alvilia.android.architecture.domain.params.BookInfo;

import rx.Observable;
import rx.functions.Func1;

final class AssociationDataStateFunc implements Func1<AssociationDataEntity, Observable<BookInfo>> {

    private final AssociationRepository repository;

    private AssociationDataStateFunc(AssociationRepository repository) {
        this.repository = repository;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new one.
     */
    public static Func1<AssociationDataEntity, Observable<BookInfo>> create(AssociationRepository repository) {
        return new AssociationDataStateFunc(repository);
    }

    @Override
    public Observable<BookInfo> call(AssociationDataEntity dataEntity) {
        return repository.toDataObservable(dataEntity);
    }
}
