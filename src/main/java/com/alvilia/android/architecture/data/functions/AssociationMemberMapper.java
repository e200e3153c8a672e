package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;

import rx.c_2;
import rx.functions.Func1;

final class AssociationMemberMapper implements Func1<AssociationMemberSingleData, c_2> {

    private final AssociationDataRepository repository;

    private AssociationMemberMapper(AssociationDataRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(AssociationDataRepository repository) {
        return new AssociationMemberMapper(repository);
    }

    @Override
    public c_2 call(AssociationMemberSingleData data) {
        return repository.wrapMemberSingle(data);
    }
}
