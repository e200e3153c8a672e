package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;

import rx.functions.Func1;

/**
 * Second step of fetchPage: forwards an AssociationMemberListEntity to wrapMemberList, which emits
 * the member list of the mapped page.
 */
final class AssociationMemberListFunc implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationMemberListFunc(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationMemberListFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      return this.repository.wrapMemberList((AssociationMemberListEntity)entity);
   }
}
