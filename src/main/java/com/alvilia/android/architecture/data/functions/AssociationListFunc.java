/*
 * Wraps AssociationDataRepository.wrapListResult as a raw RxJava Func1, keeping only the
 * repository reference passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationListEntity;

import rx.functions.Func1;

final class AssociationListFunc implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationListFunc(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationListFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than an AssociationListEntity throws ClassCastException here, and whatever
      // wrapListResult returns is passed back unchanged.
      return this.repository.wrapListResult((AssociationListEntity)entity);
   }
}
