package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;

import rx.functions.Func1;

/**
 * Func1 that forwards an AssociationMemberListEntity to wrapMemberListPlain (the whole page, as
 * fetchStatistics declares); the raw cast throws
 * ClassCastException for any other input type.
 */
final class AssociationMemberListFunc2 implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationMemberListFunc2(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationMemberListFunc2(repository);
   }

   @Override
   public Object call(Object entity) {
      return this.repository.wrapMemberListPlain((AssociationMemberListEntity)entity);
   }
}
