/*
 * Builds FileLoader instances for dependency injection, taking a repository from the provider on
 * every get() call and passing it to a new loader.
 */
package com.alvilia.appstore.presenter;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.async.FileRepository;
import dagger.internal.Factory;

public final class FileLoaderFactory implements Factory<FileLoader> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public FileLoaderFactory(Provider<FileRepository> fileRepositoryProvider) {  
    // This check runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails on the first get().
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public FileLoader get() {  
    return new FileLoader(fileRepositoryProvider.get());  
  }

  public static Factory<FileLoader> create(Provider<FileRepository> fileRepositoryProvider) {  
    return new FileLoaderFactory(fileRepositoryProvider);
  }
}
