package com.alvilia.android.architecture.data.functions;

public final class PicUploadRepositoryFactory implements a.a.a_2<PicUploadRepository> {
  private final a.a_2<PicUploadRepository> membersInjector;

  public PicUploadRepositoryFactory(a.a_2<PicUploadRepository> membersInjector) {
    // The assert runs only when assertions are enabled. Otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static a.a.a_2<PicUploadRepository> create(a.a_2<PicUploadRepository> membersInjector) {
    return new PicUploadRepositoryFactory(membersInjector);
  }

  @Override
  public PicUploadRepository get() {
    // A new PicUploadRepository is built on every call.
    return a.a.b_2.a(membersInjector, new PicUploadRepository());
  }
}
