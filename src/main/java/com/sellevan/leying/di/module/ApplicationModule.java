/*
 * Supplies the application object and a UserRepository built from it to a Dagger graph. Both
 * bindings are @Singleton, so within one component each is created once and then shared.
 */
package com.sellevan.leying.di.module;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.repository.UserRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private final YingHongApplication application;

    public ApplicationModule(YingHongApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    YingHongApplication provideApplicationContext() {
        return application;
    }

    // 注入 user repository
    @Provides
    @Singleton
    UserRepository provideUserRepository(YingHongApplication application) {
        // The application argument comes from this module's own YingHongApplication binding, which
        // is the same instance held in the field.
        return new UserRepository(application);
    }
}
