/*
 * Wraps an ORMLite DAO over stored MessageUserInfo rows keyed by an Integer id, and offers
 * lookups, a save that replaces by rongId, and deletes. The constructor gets the DAO once through
 * a lazily cached UserInfoDBHelper, and every other method uses that DAO. Each SQLException is
 * caught and printed, so callers get null or false instead of an exception. saveUserInfo combines
 * getUserInfoByRongId and deleteUserInfoById so that an existing row with the same rongId is
 * removed before the insert.
 */
package com.sellevan.leying.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sellevan.leying.model.MessageUserInfo;

import java.sql.SQLException;
import java.util.List;

public class UserInfoDBManager {
    /**
     * Assigned only in the constructor; every query, save and delete below reads it.
     */
    private Dao<MessageUserInfo, Integer> userInfoDao;
    /**
     * Cached so UserInfoDBHelper.getHelper runs at most once per manager.
     */
    private UserInfoDBHelper userInfoDBHelper = null;
    private Context mContext;

    public UserInfoDBManager(Context context) {
        mContext = context;
        try {
            userInfoDao = getUserInfoDbHelper(mContext).getUserInfoDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily fetches the helper on first call and returns the cached instance after that.
     */
    private UserInfoDBHelper getUserInfoDbHelper(Context context) {
        if (userInfoDBHelper == null) {
            userInfoDBHelper = UserInfoDBHelper.getHelper(context);
        }
        return userInfoDBHelper;
    }

    /**
     * Returns null only when the query throws, so callers must tell null (failure) apart from an
     * empty list (no rows).
     */
    public List<MessageUserInfo> getAllUserInfo() {
        try {
            return userInfoDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null list is ignored. Each element is saved on its own with no surrounding transaction,
     * and the boolean results are dropped, so one failed element does not stop the rest.
     */
    public void saveUserInfo(List<MessageUserInfo> userInfoList) {
        if (userInfoList != null) {
            for (MessageUserInfo userInfo : userInfoList) {
                saveUserInfo(userInfo);
            }
        }
    }

    public boolean saveUserInfo(MessageUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }

        try {
            // Replace any stored entry with the same rongId
            MessageUserInfo messageUserInfo = getUserInfoByRongId(userInfo.rongId);
            if (messageUserInfo != null) {
                // The result of the delete is not checked, so the insert below still runs if the
                // delete returned false.
                deleteUserInfoById(messageUserInfo.id);
            }

            // For example, if row id 5 holds rongId R, saving a new object with rongId R deletes
            // row 5 and then inserts the new object as its own row.
            userInfoDao.create(userInfo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Also returns false when the lookup failed with an exception, because getUserInfoById returns
     * null in that case too.
     */
    public boolean hasUserInfo(int id) {
        return getUserInfoById(id) != null;
    }

    /**
     * Matches on the "rongId" column. When several rows match, the first one in the returned list
     * wins, and null means either no match or a failed query.
     */
    public MessageUserInfo getUserInfoByRongId(String rongId) {
        try {
            List<MessageUserInfo> userInfoList = userInfoDao.queryForEq("rongId", rongId);
            if (userInfoList != null && userInfoList.size() > 0) {
                return userInfoList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public MessageUserInfo getUserInfoById(int id) {
        try {
            return userInfoDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true whenever no exception is thrown, even if no row had that id, since the
     * deleted-row count is ignored.
     */
    public boolean deleteUserInfoById(int id) {
        try {
            userInfoDao.deleteById(id);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes every row whose "uid" column equals userId. The result is true however many rows
     * were removed, including zero.
     */
    public boolean deleteUserInfoByUid(String userId) {
        DeleteBuilder<MessageUserInfo, Integer> deleteBuilder = userInfoDao.deleteBuilder();
        try {
            deleteBuilder.where().eq("uid", userId);
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteUserInfoByRongId(String rongId) {
        DeleteBuilder<MessageUserInfo, Integer> deleteBuilder = userInfoDao.deleteBuilder();
        try {
            deleteBuilder.where().eq("rongId", rongId);
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs raw SQL, so it works only while the table is named userinfo.
     */
    public boolean deleteAllUserInfo() {
        try {
            userInfoDao.executeRaw("DELETE FROM userinfo");
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
