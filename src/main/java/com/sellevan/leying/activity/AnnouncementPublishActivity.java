/*
 * Hosts the announcement publishing flow, starting at AnnouncementPublishFirstStepFragment.
 * cacheAnnouncement is a public static, so it is shared by every class in the process and outlives
 * any single activity instance.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sellevan.leying.fragment.AnnouncementPublishFirstStepFragment;
import com.sellevan.leying.helper.AnnouncementPublishHelper;
import com.sellevan.leying.model.Announcement;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 发布音片的Activity
 * 使用Fragment栈进行管理模块化
 */
public class AnnouncementPublishActivity extends BaseFragmentHostActivity {
    public static Announcement cacheAnnouncement = new Announcement();

    public static Intent getCallIntent(Context context) {
        return new Intent(context, AnnouncementPublishActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, because the base class loads the root fragment there. This
        // way the helper is set up before the first step exists.
        AnnouncementPublishHelper.init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SupportFragment getFragment() {
        return new AnnouncementPublishFirstStepFragment();
    }
}
