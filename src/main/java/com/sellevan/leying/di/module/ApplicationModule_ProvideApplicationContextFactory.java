/*
 * Wraps ApplicationModule.provideApplicationContext as a Dagger Factory. get delegates to the
 * static provideInstance, which calls the module method and rejects a null result. The static
 * methods let a caller obtain the value without creating a factory instance.
 */
package com.sellevan.leying.di.module;

import com.sellevan.leying.YingHongApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory
    implements Factory<YingHongApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public YingHongApplication get() {
    return provideInstance(module);
  }

  public static YingHongApplication provideInstance(ApplicationModule module) {
    return proxyProvideApplicationContext(module);
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static YingHongApplication proxyProvideApplicationContext(ApplicationModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module was constructed
    // with a null application.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
