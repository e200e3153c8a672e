package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationDataEntity;

import rx.functions.Func1;

final class AssociationDataStateFunc implements Func1<AssociationDataEntity, Object> {

    private final AssociationRepository repository;

    private AssociationDataStateFunc(AssociationRepository repository) {
        this.repository = repository;
    }

    public static Func1<AssociationDataEntity, Object> create(AssociationRepository repository) {
        return new AssociationDataStateFunc(repository);
    }

    @Override
    public Object call(AssociationDataEntity dataEntity) {
        return repository.toAssociationDataResult(dataEntity);
    }
}
