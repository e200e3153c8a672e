/*
 * Wraps toResultObservable on AssociationDataRepository as a raw RxJava Func1 that handles
 * member-list responses, keeping only the repository passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import rx.functions.Func1;

final class AssociationMemberListResultFunc implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationMemberListResultFunc(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationMemberListResultFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // The inner cast requires an AssociationMemberListEntity and throws ClassCastException for
      // anything else. The entity is then handed to toResultObservable as a BaseResultEntity.
      return this.repository.toResultObservable((BaseResultEntity)((AssociationMemberListEntity)entity));
   }
}
