/*
 * Wraps toListResult as a raw Func1. fetchCollectionByKey uses it second to turn an
 * AssociationListEntity into a BookInfo collection.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationListEntity;

import rx.functions.Func1;

final class UserSocietyFunc implements Func1 {
   private final AssociationRepository repository;

   private UserSocietyFunc(AssociationRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationRepository repository) {
      return new UserSocietyFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // If the previous step emits anything but an AssociationListEntity, this cast throws
      // ClassCastException.
      return this.repository.toListResult((AssociationListEntity)entity);
   }
}
