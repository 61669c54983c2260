/*
 * init fills the static udid field from preferences, so it must run before anything reads udid;
 * until then udid is null.
 */
package com.sellevan.leying.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 推送别名: 登录时作为 alias 上报. 每次安装生成一次并保存, 之后不变.
 */
public class JpushUtil {

    public static String udid;

    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        udid = preferences.getString("udid", null);
        if (udid == null) {
            // Dropping the hyphens leaves 32 hex characters.
            udid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("udid", udid).apply();
        }
    }
}
