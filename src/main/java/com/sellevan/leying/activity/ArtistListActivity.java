/*
 * Hosts one of three artist list screens, chosen from intent extras. Every factory builds one
 * bundle holding category, keyword, isPhotoer and isSearch. getFragment opens
 * PhotoerListHostFragment when isPhotoer is set, otherwise ArtistSearchListHostFragment when
 * isSearch is set, and otherwise ArtistListHostFragment. It passes the full extras to whichever
 * fragment it picks.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ArtistListHostFragment;
import com.sellevan.leying.fragment.ArtistSearchListHostFragment;
import com.sellevan.leying.fragment.PhotoerListHostFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动艺人列表的Activity
 */
public class ArtistListActivity extends BaseFragmentHostActivity {

    /**
     * 获取启动 ArtistListActivity 的 Intents
     * @param context 上下文
     * @return Intents
     */
    public static Intent getCallIntent(Context context) {
        return getCallIntent(context, null, null, false, false);
    }

    /**
     * 获取启动 ArtistListActivity 的 Intents
     * @param context 上下文
     * @return Intents
     */
    public static Intent getPhotoerCallIntent(Context context) {
        // Photographer list: category and keyword stay null, and only isPhotoer is true.
        return getCallIntent(context, null, null, true, false);
    }

    /**
     * 获取启动 ArtistListActivity 的 Intents
     * @param context 上下文
     * @return Intents
     */
    public static Intent getSearchCallIntent(Context context, String keyword) {
        // Search list: only the keyword and isSearch are set.
        return getCallIntent(context, null, keyword, false, true);
    }

    /**
     * 获取启动 ArtistListActivity 的 Intents
     * @param context 上下文
     * @return Intents
     */
    public static Intent getCallIntent(Context context, String category,
                                       String keyword, boolean isPhotoer, boolean isSearch) {
        // A null category or keyword is still stored, so the key exists in the bundle with a null
        // value.
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isPhotoer", isPhotoer);
        bundle.putBoolean("isSearch", isSearch);

        Intent intent = new Intent(context, ArtistListActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        // isPhotoer takes priority over isSearch, so a bundle with both true opens the
        // photographer list. Missing extras fall back to the plain artist list.
        boolean isPhotoer = false;
        boolean isSearch = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPhotoer = bundle.getBoolean("isPhotoer", false);
            isSearch = bundle.getBoolean("isSearch", false);
        }
        if (isPhotoer) {
            return PhotoerListHostFragment.newInstance(getIntent().getExtras());
        } else if (isSearch) {
              return ArtistSearchListHostFragment.newInstance(getIntent().getExtras());
        } else {
            return ArtistListHostFragment.newInstance(getIntent().getExtras());
        }
    }

}
