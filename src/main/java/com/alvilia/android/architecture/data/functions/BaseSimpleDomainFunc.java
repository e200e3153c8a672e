/*
 * Wraps AssociationDataRepository.wrapSimple as a raw RxJava Func1, keeping only the repository
 * passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import rx.functions.Func1;

final class BaseSimpleDomainFunc implements Func1 {
   private final AssociationDataRepository repository;

   private BaseSimpleDomainFunc(AssociationDataRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationDataRepository repository) {
      return new BaseSimpleDomainFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than a BaseSimpleEntity throws ClassCastException, and wrapSimple's return
      // value is passed back unchanged.
      return this.repository.wrapSimple((BaseSimpleEntity)entity);
   }
}
