/*
 * Adapts an AssociationDataRepository to an RxJava Func1, so a stream of
 * AssociationMemberSingleData can be flat-mapped into whatever Observable the repository's
 * toResultObservable builds.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;

import rx.Observable;
import rx.functions.Func1;

final class AssociationMemberMapper implements Func1<AssociationMemberSingleData, Observable> {

    private final AssociationDataRepository repository;

    private AssociationMemberMapper(AssociationDataRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns a raw Func1, so callers get no compile-time check of the input or output types.
     */
    public static Func1 create(AssociationDataRepository repository) {
        return new AssociationMemberMapper(repository);
    }

    @Override
    public Observable call(AssociationMemberSingleData data) {
        return repository.toResultObservable(data);
    }
}
