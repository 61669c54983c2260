package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ArtistReportFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动艺人主页举报界面的Activity
 */
public class ArtistReportActivity extends BaseFragmentHostActivity {

    /**
     * 获取启动 ArtistReportActivity 的 Intents
     * @param context 上下文
     * @param name 待举报的艺人名称
     * @param uid 待举报的艺人id
     * @param rongCloudId 待举报的艺人RongCloud Id
     * @return Intents
     */
    public static Intent getCallIntent(Context context, String name, int uid, String rongCloudId) {
        // Name, uid and rongCloudId go to the report fragment unchanged. uid and rongCloudId are
        // two ways to identify the artist.
        Intent intent = new Intent(context, ArtistReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("uid", uid);
        bundle.putString("rongCloudId", rongCloudId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        return ArtistReportFragment.newInstance(getIntent().getExtras());
    }
}
