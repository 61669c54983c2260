/*
 * Builds the app-wide graph from a Builder that requires an ApplicationModule. Navigator comes
 * from its own factory and needs no module. Both providers are wrapped in DoubleCheck, so
 * navigator and getContext return the same object on every call to this component.
 */
package com.sellevan.leying.di.component;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.di.module.ApplicationModule;
import com.sellevan.leying.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.sellevan.leying.navigate.Navigator;
import com.sellevan.leying.navigate.Navigator_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * App-wide graph: one Navigator and the application from ApplicationModule, each made once.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<YingHongApplication> provideApplicationContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Lazy: no Navigator exists until the first navigator call.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());
    // The module's provide method runs only when getContext is first called.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  @Override
  public YingHongApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      if (applicationModule == null) {
        // Throws IllegalStateException if applicationModule was never set on the builder.
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
