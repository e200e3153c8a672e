/*
 * Rx function that passes each AssociationListEntity to the stored repository's wrapListResult and
 * returns that call's result.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationListEntity;

final class AssociationListFunction implements rx.functions.Func1{
    private final AssociationDataRepository repository;

    private AssociationListFunction(AssociationDataRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(AssociationDataRepository repository) {
        return new AssociationListFunction(repository);
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 gives no type check, so an item that is not an AssociationListEntity
        // throws ClassCastException here.
        return repository.wrapListResult((AssociationListEntity) o);
    }
}
