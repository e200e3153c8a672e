package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationUserEntity;

import rx.functions.Func1;

final class AssociationUserStateFunc implements Func1<AssociationUserEntity, Object> {

    private final AssociationRepository repository;

    private AssociationUserStateFunc(AssociationRepository repository) {
        this.repository = repository;
    }

    public static Func1<AssociationUserEntity, Object> create(AssociationRepository repository) {
        return new AssociationUserStateFunc(repository);
    }

    @Override
    public Object call(AssociationUserEntity dataEntity) {
        return repository.toUserObservable(dataEntity);
    }
}
