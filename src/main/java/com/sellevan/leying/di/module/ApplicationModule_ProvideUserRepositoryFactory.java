package com.sellevan.leying.di.module;

import com.sellevan.leying.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() pulls a repository from the given provider and passes it through the module. This
 * class caches nothing.
 */
public final class ApplicationModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  private final ApplicationModule module;
  private final Provider<UserRepository> userRepositoryProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(
      ApplicationModule module, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, userRepositoryProvider);
  }

  public static UserRepository provideInstance(
      ApplicationModule module, Provider<UserRepository> userRepositoryProvider) {
    // The provider is queried on every call, so any reuse depends on that provider.
    return proxyProvideUserRepository(module, userRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideUserRepositoryFactory create(
      ApplicationModule module, Provider<UserRepository> userRepositoryProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(module, userRepositoryProvider);
  }

  /**
   * A null result from the module becomes a NullPointerException here rather than a null
   * repository.
   */
  public static UserRepository proxyProvideUserRepository(
      ApplicationModule instance, UserRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideUserRepository(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
