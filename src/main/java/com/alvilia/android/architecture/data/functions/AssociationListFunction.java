package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationListEntity;

/**
 * Each AssociationListEntity goes to wrapListResult on the captured repository. Any other item
 * type throws ClassCastException.
 */
final class AssociationListFunction implements rx.c.f{
    private final AssociationDataRepository repository;

    private AssociationListFunction(AssociationDataRepository repository) {
        this.repository = repository;
    }

    public static rx.c.f create(AssociationDataRepository repository) {
        return new AssociationListFunction(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.wrapListResult((AssociationListEntity) o);
    }
}
