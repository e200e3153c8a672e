/*
 * Wraps toResultObservable on AssociationDataRepository as a raw RxJava Func1, keeping only the
 * repository passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import rx.functions.Func1;

final class BaseResultFunc implements Func1 {
   private final AssociationDataRepository repository;

   private BaseResultFunc(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new BaseResultFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than a BaseResultEntity throws ClassCastException, and toResultObservable's
      // return value is passed back unchanged.
      return this.repository.toResultObservable((BaseResultEntity)entity);
   }
}
