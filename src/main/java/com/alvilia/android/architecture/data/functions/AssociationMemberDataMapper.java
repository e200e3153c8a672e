package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;

import rx.functions.Func1;

/**
 * Second step of fetchList: forwards the checked AssociationMemberListEntity to
 * wrapMemberListResult, which emits the member list of the mapped page.
 */
final class AssociationMemberDataMapper implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationMemberDataMapper(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationMemberDataMapper(repository);
   }

   @Override
   public Object call(Object entity) {
      return this.repository.wrapMemberListResult((AssociationMemberListEntity)entity);
   }
}
