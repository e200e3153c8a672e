/*
 * Wraps AssociationDataRepository.wrapUser as a raw RxJava Func1, keeping only the repository
 * reference passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationUserEntity;

import rx.functions.Func1;

final class AssociationUserFunc2 implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationUserFunc2(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationUserFunc2(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than an AssociationUserEntity throws ClassCastException here, and whatever
      // wrapUser returns is passed back unchanged.
      return this.repository.wrapUser((AssociationUserEntity)entity);
   }
}
