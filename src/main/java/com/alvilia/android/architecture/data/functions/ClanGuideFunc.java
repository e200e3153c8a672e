/*
 * Wraps AssociationRepository.toGuideObservable as a raw Func1. fetchItem uses it as its second
 * flatMap step to produce a VersionInfo.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.ClanGuideDataEntity;

import rx.functions.Func1;

final class ClanGuideFunc implements Func1 {
   private final AssociationRepository repository;

   private ClanGuideFunc(AssociationRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(AssociationRepository repository) {
      return new ClanGuideFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input that is not a ClanGuideDataEntity throws ClassCastException here.
      return this.repository.toGuideObservable((ClanGuideDataEntity)entity);
   }
}
