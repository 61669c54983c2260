/*
 * Turns ApplicationModule.provideUserRepository into a Dagger Factory whose one dependency, the
 * application, is pulled from a Provider. Every get call runs the module method again and caches
 * nothing. Any single-instance behaviour for the @Singleton binding therefore comes from whatever
 * wraps this factory.
 */
package com.sellevan.leying.di.module;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  private final ApplicationModule module;
  private final Provider<YingHongApplication> applicationProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(
      ApplicationModule module, Provider<YingHongApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, applicationProvider);
  }

  public static UserRepository provideInstance(
      ApplicationModule module, Provider<YingHongApplication> applicationProvider) {
    // The provider is queried on each call, not once at construction, and the application it
    // returns goes straight to the module method.
    return proxyProvideUserRepository(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideUserRepositoryFactory create(
      ApplicationModule module, Provider<YingHongApplication> applicationProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(module, applicationProvider);
  }

  public static UserRepository proxyProvideUserRepository(
      ApplicationModule instance, YingHongApplication application) {
    // Only the returned repository is checked for null; a null from the provider is passed on
    // unchecked.
    return Preconditions.checkNotNull(
        instance.provideUserRepository(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
