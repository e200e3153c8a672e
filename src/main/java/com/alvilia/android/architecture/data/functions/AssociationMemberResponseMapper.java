package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import rx.functions.Func1;

/**
 * First step of fetchPage: an AssociationMemberListEntity goes to toResultObservable, which fails
 * the stream unless the response code is a success.
 */
final class AssociationMemberResponseMapper implements Func1 {
   private final AssociationDataRepository repository;

   private AssociationMemberResponseMapper(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new AssociationMemberResponseMapper(repository);
   }

   @Override
   public Object call(Object entity) {
      return this.repository.toResultObservable((BaseResultEntity)((AssociationMemberListEntity)entity));
   }
}
