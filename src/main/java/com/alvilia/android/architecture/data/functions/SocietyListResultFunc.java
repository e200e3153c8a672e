/*
 * Wraps the inherited toResultObservable as a raw Func1. fetchCollectionByKey applies it first to
 * the selectSocietyListPageByParam response.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationListEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import rx.functions.Func1;

final class SocietyListResultFunc implements Func1 {
   private final AssociationRepository repository;

   private SocietyListResultFunc(AssociationRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationRepository repository) {
      return new SocietyListResultFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input that is not an AssociationListEntity fails at the inner cast with ClassCastException
      // before toResultObservable runs.
      return this.repository.toResultObservable((BaseResultEntity)((AssociationListEntity)entity));
   }
}
