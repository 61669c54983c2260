/*
 * Holds a user's access and secret keys, username, rongCloudId and rongCloudToken, coin count and
 * Artist profile. It is marked @Singleton so a dependency injector shares one instance.
 */
package com.sellevan.leying.model;

import android.content.Context;

import javax.inject.Singleton;

/**
 * 用户
 */
@Singleton
public class User extends com.sellevan.leying.model.BaseModel {

    public String accessKey;
    public String secretKey;
    public String username;
    public String rongCloudId;
    public String rongCloudToken;
    public int coin;
    public com.sellevan.leying.model.Artist profile;

    private Context mContext;

    public User(Context context) {
        mContext = context;
    }

}
