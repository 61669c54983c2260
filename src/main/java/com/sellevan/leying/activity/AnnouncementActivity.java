package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.AnnouncementFragment;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动通告详情的Activity
 */
public class AnnouncementActivity extends BaseFragmentHostActivity {

    /**
     * 获取启动 AnnouncementActivity 的 Intents
     * @param context 上下文
     * @param id 通告id
     * @return Intents
     */
    public static Intent getCallIntent(Context context, int id) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        return AnnouncementFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so UMShareAPI can finish a share started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
