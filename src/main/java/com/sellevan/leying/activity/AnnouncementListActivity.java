/*
 * Hosts AnnouncementListFragment as the single root fragment. getCallIntent makes a plain explicit
 * intent with no extras, and getFragment hands whatever extras the launching intent carries to the
 * fragment.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;

import com.sellevan.leying.fragment.AnnouncementListFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动音片列表界面的Activity
 */
public class AnnouncementListActivity extends BaseFragmentHostActivity {

    /**
     * 获取启动 AnnouncementListActivity 的 Intents
     * @param context 上下文
     * @return Intents
     */
    public static Intent getCallIntent(Context context) {
        return new Intent(context, AnnouncementListActivity.class);
    }

    @Override
    protected SupportFragment getFragment() {
        return AnnouncementListFragment.newInstance(getIntent().getExtras());
    }

}
