/*
 * Dagger factory that builds a PicUploadRepository with its no-argument constructor, then runs the
 * supplied members injector on it and returns the injected instance.
 */
package com.alvilia.android.architecture.data.functions;

public final class PicUploadRepositoryFactory implements dagger.internal.Factory<PicUploadRepository> {
  private final dagger.MembersInjector<PicUploadRepository> membersInjector;

  public PicUploadRepositoryFactory(dagger.MembersInjector<PicUploadRepository> membersInjector) {
    // Assertions are off by default on the JVM, so this null check only fires when they are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<PicUploadRepository> create(dagger.MembersInjector<PicUploadRepository> membersInjector) {
    return new PicUploadRepositoryFactory(membersInjector);
  }

  @Override
  public PicUploadRepository get() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new PicUploadRepository());
  }
}
