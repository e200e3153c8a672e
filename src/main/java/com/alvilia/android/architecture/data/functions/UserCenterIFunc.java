/*
 * Wraps UserCenterRemoteRepository.checkSmsCodeResult as a raw RxJava Func1, keeping only the
 * repository passed to create.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import rx.functions.Func1;

final class UserCenterIFunc implements Func1 {
   private final UserCenterRemoteRepository repository;

   private UserCenterIFunc(UserCenterRemoteRepository repository) {
      this.repository = repository;
   }

   public static Func1 create(UserCenterRemoteRepository repository) {
      return new UserCenterIFunc(repository);
   }

   @Override
   public Object call(Object entity) {
      // Input other than a BaseSimpleEntity throws ClassCastException, and checkSmsCodeResult's
      // return value passes through unchanged.
      return this.repository.checkSmsCodeResult((BaseSimpleEntity)entity);
   }
}
