/*
 * Wraps three SharedPreferences files. The first is a search history kept as a single delimited
 * string, the second holds several update timestamps under separate keys, and the third holds a
 * saved user name. Each call opens its file through the application context and writes with
 * commit, so a write is on disk before the method returns. saveSearchHistory and getSearchHistory
 * share the ",." entry separator, and saveSearchHistory keeps the history to at most five entries.
 */
package com.sellevan.leying.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesUtils {

    private static final String SP_SEARCH_HISTORY = "sp_search_history";
    private static final String SP_LAST_UPDATE_TIME = "sp_last_update_time";
    private static final String SP_USER_NAME = "sp_user_name";

    // 保存最近5条查询记录
    public static void saveSearchHistory(Context context, String queryString) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_SEARCH_HISTORY, Context.MODE_PRIVATE);
        String beforeHistory = sp.getString("history", "");
        // The regex ",\\." matches a literal ",." separator, so a query that itself contains ",."
        // is read back as two entries.
        String[] tempStrings = beforeHistory.split(",\\.");
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(beforeHistory) && (tempStrings != null && tempStrings.length > 0)) {
            // With five or more stored entries the oldest one, at index 0, is nulled and skipped,
            // and empty entries are skipped too. E.g. "a,.b,.c,.d,.e" plus "f" becomes
            // "b,.c,.d,.e,.f".
            if (tempStrings.length >= 5) {
                tempStrings[0] = null;
                for (String string : tempStrings) {
                    if (!TextUtils.isEmpty(string)) {
                        sb.append(string).append(",.");
                    }
                }
            } else {
                // Below five entries the existing string is kept whole and the new query is
                // appended after a separator.
                sb.append(beforeHistory).append(",.");
            }
        }
        sb.append(queryString);
        sp.edit().putString("history", sb.toString()).commit();
    }

    // 获取最近的所有查询记录
    public static String[] getSearchHistory(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_SEARCH_HISTORY, Context.MODE_PRIVATE);
        String historyString = sp.getString("history", "");
        // Returns null rather than an empty array when nothing is stored, with the oldest entry
        // first.
        return TextUtils.isEmpty(historyString) ? null : historyString.split(",\\.");
    }

    // 清除查询记录
    public static void clearSearchHistory(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_SEARCH_HISTORY, Context.MODE_PRIVATE);
        // Clears the whole search-history file, and "history" is the only key this class writes
        // there.
        sp.edit().clear().commit();
    }


    // 获取上次更改时间
    public static long getLastUpdateTime(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_LAST_UPDATE_TIME, Context.MODE_PRIVATE);
        // Defaults to 0 when no time has been saved yet.
        long lastUpdateTime = sp.getLong("lastUpdateTime", 0L);
        return lastUpdateTime;
    }

    // 重置上次更改时间
    public static void setLastUpdateTime(Context context, long time) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_LAST_UPDATE_TIME, Context.MODE_PRIVATE);
        sp.edit().putLong("lastUpdateTime", time).commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_USER_NAME, Context.MODE_PRIVATE);

        // Returns null if a name was never saved, while saveUserName turns a null argument into
        // "".
        return sp.getString("username", null);
    }

    public static void saveUserName(Context context, String userName) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_USER_NAME, Context.MODE_PRIVATE);
        userName = userName == null ? "" : userName;
        sp.edit().putString("username",userName).commit();
    }

    public static long getGlobleUpdateTime(Context context) {
        // Uses the same file as getLastUpdateTime under a different key, so the two timestamps are
        // independent.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_LAST_UPDATE_TIME, Context.MODE_PRIVATE);
        long lastUpdateTime = sp.getLong("globalConfigUpdateTime", 0L);
        return lastUpdateTime;
    }

    public static void setGlobalUpdateTime(Context context, long time) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_LAST_UPDATE_TIME, Context.MODE_PRIVATE);
        sp.edit().putLong("globalConfigUpdateTime", time).commit();
    }

    public static long getCoverUpdateTime(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_LAST_UPDATE_TIME, Context.MODE_PRIVATE);
        long lastUpdateTime = sp.getLong("coverUpdateTime", 0L);
        return lastUpdateTime;
    }

    public static void setCoverUpdateTime(Context context, long time) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_LAST_UPDATE_TIME, Context.MODE_PRIVATE);
        sp.edit().putLong("coverUpdateTime", time).commit();
    }
}
