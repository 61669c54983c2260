/*
 * Binds UserRepository as a @Singleton built from an Android Context, which some other binding in
 * the graph must supply.
 */
package com.sellevan.leying.di.module;

import android.content.Context;

import com.sellevan.leying.repository.UserRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RepositoryModule {

    @Provides
    @Singleton
    UserRepository provideUserRepository(Context context) {
        return new UserRepository(context);
    }
}
