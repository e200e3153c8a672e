/*
 * Wraps AssociationDataRepository.wrapData as a raw RxJava Func1, keeping only the repository
 * reference passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationDataEntity;

import rx.functions.Func1;

final class AssociationDataFunc2 implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationDataFunc2(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationDataFunc2(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than an AssociationDataEntity throws ClassCastException here, and whatever
      // wrapData returns is passed back unchanged.
      return this.repository.wrapData((AssociationDataEntity)entity);
   }
}
