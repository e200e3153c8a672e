/*
 * Adapts an AssociationRepository to RxJava's Func1, so that inside a flatMap each
 * ClanGuideDataEntity response becomes whatever Observable the repository's toResultObservable
 * returns for it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.ClanGuideDataEntity;

import rx.Observable;
import rx.functions.Func1;

final class ClanGuideDataFunc implements Func1<ClanGuideDataEntity, Observable<ClanGuideDataEntity>> {

    private final AssociationRepository repository;

    private ClanGuideDataFunc(AssociationRepository repository) {
        this.repository = repository;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new one.
     */
    public static Func1<ClanGuideDataEntity, Observable<ClanGuideDataEntity>> create(AssociationRepository repository) {
        return new ClanGuideDataFunc(repository);
    }

    @Override
    public Observable<ClanGuideDataEntity> call(ClanGuideDataEntity dataEntity) {
        return repository.toResultObservable(dataEntity);
    }
}
