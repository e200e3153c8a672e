/*
 * Wraps AssociationDataRepository.wrapDetail as a raw RxJava Func1, keeping only the repository
 * reference passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationDetailEntity;

import rx.functions.Func1;

final class AssociationDetailFunc implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationDetailFunc(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationDetailFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than an AssociationDetailEntity throws ClassCastException here, and whatever
      // wrapDetail returns is passed back unchanged.
      return this.repository.wrapDetail((AssociationDetailEntity)entity);
   }
}
