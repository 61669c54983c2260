/*
 * Opens userinfo.db through ORMLite with a single MessageUserInfo table. getHelper lazily makes
 * one shared helper from the application context, and getUserInfoDao lazily caches the table's DAO
 * on that helper. Both methods are synchronized, so concurrent first calls still create a single
 * object.
 */
package com.sellevan.leying.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sellevan.leying.model.MessageUserInfo;

import java.sql.SQLException;

/**
 * The local database of chat users (rongCloudId, name, avatar), one helper for the whole app.
 */
public class UserInfoDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "userinfo.db";
    /**
     * Raising this number makes onUpgrade drop and recreate the table, discarding all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static UserInfoDBHelper instance;
    private Dao<MessageUserInfo, Integer> userInfoDao;

    private UserInfoDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized UserInfoDBHelper getHelper(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's context, so the singleton
            // does not keep an activity alive.
            instance = new UserInfoDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failure is only printed, not rethrown, so the database can open without this
            // table.
            TableUtils.createTable(connectionSource, MessageUserInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The table is only a cache of the server's user info, so an upgrade starts it afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors, so a missing table does not stop the recreate.
            TableUtils.dropTable(connectionSource, MessageUserInfo.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized Dao<MessageUserInfo, Integer> getUserInfoDao() throws SQLException {
        if (userInfoDao == null) {
            // getDao may throw SQLException to the caller. The field then stays null and the next
            // call tries again.
            userInfoDao = getDao(MessageUserInfo.class);
        }
        return userInfoDao;
    }
}
