/*
 * Adapts RepositoryModule.provideUserRepository to Dagger's Factory interface. It draws the
 * Context from an injected Provider on each get call and passes it straight to the module. get,
 * provideInstance and proxyProvideUserRepository form one chain: first the provider lookup, then
 * the module call with a null check on the result.
 */
package com.sellevan.leying.di.module;

import android.content.Context;

import com.sellevan.leying.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  private final RepositoryModule module;
  private final Provider<Context> mContextProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(
      RepositoryModule module, Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, mContextProvider);
  }

  public static UserRepository provideInstance(
      RepositoryModule module, Provider<Context> mContextProvider) {
    // A Context that the provider supplies as null is passed on unchecked; only the returned
    // repository is null-checked.
    return proxyProvideUserRepository(module, mContextProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(
      RepositoryModule module, Provider<Context> mContextProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, mContextProvider);
  }

  public static UserRepository proxyProvideUserRepository(
      RepositoryModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideUserRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
