/*
 * Keeps one process-wide instance that wraps a local user-info database for RongCloud message
 * senders and opens an artist's profile screen. init(Context) builds the instance with its
 * database manager and must run before any data method, since getInstance() otherwise creates an
 * instance whose manager is null. The load, save, delete and lookup methods all pass straight
 * through to that manager.
 */
package com.sellevan.leying.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.database.UserInfoDBManager;
import com.sellevan.leying.model.MessageUserInfo;

import java.util.List;

/**
 * 融云音乐人的相关逻辑
 */
public class RongMyContext
{
    private static RongMyContext mRongContext;
    private SharedPreferences mPreferences;
    private Context mContext;
    private UserInfoDBManager userInfoDBManager;

    public static void init(Context context)
    {
        mRongContext = new RongMyContext(context);
    }

    public static RongMyContext getInstance()
    {
        // Only reached when init has not run yet; the instance it makes has no context,
        // preferences or database manager.
        if (mRongContext == null)
            mRongContext = new RongMyContext();
        return mRongContext;
    }

    private RongMyContext()
    {

    }

    private RongMyContext(Context context)
    {
        mContext = context;
        mRongContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        userInfoDBManager = new UserInfoDBManager(mContext);
    }

    public List<MessageUserInfo> loadAllUserInfos()
    {
        return userInfoDBManager.getAllUserInfo();
    }

    public void deleteAllUserInfos()
    {
        userInfoDBManager.deleteAllUserInfo();
    }

    public void saveUserInfos(List<MessageUserInfo> userInfos)
    {
        userInfoDBManager.saveUserInfo(userInfos);
    }

    public void saveUserInfo(MessageUserInfo userInfo)
    {
        userInfoDBManager.saveUserInfo(userInfo);
    }



    /**
     * 根据融云id获取用户信息
     *
     * @param rongId 融云用户id
     */
    public MessageUserInfo getUserInfoByRongId(String rongId)
    {
        return userInfoDBManager.getUserInfoByRongId(rongId);
    }



    public void viewArtist(Context context, String userId)
    {
        Intent intent;
        // userId must parse as an int, or parseInt throws NumberFormatException; a match with the
        // signed-in user's id opens that user's own artist center instead of the public artist
        // page, e.g. "42" while the current user id is 42.
        if (Auth.getInstance().getCurrentUserId() == Integer.parseInt(userId))
            intent = ArtistCenterActivity.getCallIntent(context);
        else
            intent = ArtistActivity.getCallIntent(context, userId);
        context.startActivity(intent);
    }

    public void fetchSendedGiftStatus(Context context, String userId)
    {
    }
}
