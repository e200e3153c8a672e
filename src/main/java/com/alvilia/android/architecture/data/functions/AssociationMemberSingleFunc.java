/*
 * Wraps AssociationDataRepository.wrapMemberSingle as a raw RxJava Func1, keeping only the
 * repository reference passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;

import rx.functions.Func1;

final class AssociationMemberSingleFunc implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationMemberSingleFunc(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationMemberSingleFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than an AssociationMemberSingleData throws ClassCastException here, and
      // whatever wrapMemberSingle returns is passed back unchanged.
      return this.repository.wrapMemberSingle((AssociationMemberSingleData)entity);
   }
}
