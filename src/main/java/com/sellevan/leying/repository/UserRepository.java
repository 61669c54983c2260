/*
 * Singleton-scoped repository that builds a User from the injected Context when constructed and
 * exposes it through a public field.
 */
package com.sellevan.leying.repository;

import android.content.Context;

import com.sellevan.leying.model.User;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserRepository extends BaseRepository {

    public User user = null;

    @Inject
    public UserRepository(Context context) {
        this.user = new User(context);
    }
}
