/*
 * Hosts ArtistSearchFragment as the root fragment. The launch intent carries no extras, and the
 * fragment is created without arguments.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;

import com.sellevan.leying.fragment.ArtistSearchFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动艺人搜索页面的Activity
 */
public class ArtistSearchActivity extends BaseFragmentHostActivity {

    /**
     * 获取启动 ArtistSearchActivity 的 Intents
     * @param context 上下文
     * @return Intents
     */
    public static Intent getCallIntent(Context context) {
        return new Intent(context, ArtistSearchActivity.class);
    }

    @Override
    protected SupportFragment getFragment() {
        return ArtistSearchFragment.newInstance();
    }
}
