/*
 * Wraps toListObservable as a raw Func1. fetchCollections uses it second, turning an
 * AssociationListEntity into a collection of BookInfo.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationListEntity;

import rx.functions.Func1;

final class SocietyListFunc implements Func1 {
   private final AssociationRepository repository;

   private SocietyListFunc(AssociationRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationRepository repository) {
      return new SocietyListFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Whatever the previous step emits must be an AssociationListEntity, or this cast throws
      // ClassCastException.
      return this.repository.toListObservable((AssociationListEntity)entity);
   }
}
