/*
 * Captures a repository, key, token and action in a Func0, so requestInOrOut runs only when call
 * is invoked and not when create is.
 */
package com.alvilia.android.architecture.data.functions;

import rx.functions.Func0;

final class ClanCallableFunc implements Func0 {
   private final int action;
   private final String key;
   private final AssociationDataRepository repository;
   private final String token;

   private ClanCallableFunc(AssociationDataRepository repository, String key, String token, int action) {
      this.repository = repository;
      this.key = key;
      this.token = token;
      this.action = action;
   }

   public static Func0 create(AssociationDataRepository repository, String key, String token, int action) {
      return new ClanCallableFunc(repository, key, token, action);
   }

   @Override
   public Object call() {
      // Every invocation repeats the request with the same captured values, and nothing is cached
      // between calls.
      return this.repository.requestInOrOut(this.key, this.token, this.action);
   }
}
