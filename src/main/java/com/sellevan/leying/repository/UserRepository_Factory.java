/*
 * Builds UserRepository objects for dependency injection, taking the Context from a provider that
 * is supplied once at creation.
 */
package com.sellevan.leying.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
    private final Provider<Context> mContextProvider;

    public UserRepository_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public UserRepository get() {
        // The factory caches nothing: each get call reads the provider again and returns a new
        // UserRepository.
        return provideInstance(mContextProvider);
    }

    public static UserRepository provideInstance(Provider<Context> mContextProvider) {
        return new UserRepository(mContextProvider.get());
    }

    public static UserRepository_Factory create(Provider<Context> mContextProvider) {
        return new UserRepository_Factory(mContextProvider);
    }

    /**
     * Takes a Context directly instead of going through a provider.
     */
    public static UserRepository newUserRepository(Context context) {
        return new UserRepository(context);
    }
}
