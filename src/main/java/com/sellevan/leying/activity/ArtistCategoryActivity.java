/*
 * Hosts an ArtistCategoryFragment for one identity and category, both passed in through getIntent.
 * The category doubles as the action-bar title, and the right-hand button opens the artist search
 * screen. The fragment receives both values as arguments and does its own loading, so the activity
 * only manages the title bar.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.fragment.ArtistCategoryFragment;

public class ArtistCategoryActivity extends BaseActivity {
    private ArtistCategoryFragment fragment;
    private String category;
    private String identity;

    public static Intent getIntent(Context mContext, String identity, String category) {
        Intent intent = new Intent(mContext, ArtistCategoryActivity.class);
        intent.putExtra("identity", identity);
        intent.putExtra("category", category);
        return intent;
    }

    @Override
    public void initVariables(Intent intent) {
        // These extras are read before super.initVariables runs, using the keys that getIntent
        // writes.
        category = intent.getStringExtra("category");
        identity = intent.getStringExtra("identity");
        printf("艺人分类 -->" + category);
        super.initVariables(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_artist_category;
    }

    @Override
    public void findViewsById(View contentView) {

    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButtonAndShare(category);
        setActionbarRightButtonIcon(R.mipmap.ic_search);
        setSpitLineGone();
        // When the activity is recreated, the fragment manager has already restored the fragment
        // in the container. This lookup finds it, so its original arguments are kept and no
        // duplicate is added.
        fragment = (ArtistCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.wrapper_fragment);
        if (fragment == null) {
            fragment = new ArtistCategoryFragment();
            Bundle bundle = new Bundle();
            // The fragment reads the same "identity" and "category" keys that the intent carried.
            bundle.putString("identity", identity);
            bundle.putString("category", category);
            fragment.setArguments(bundle);
            // commit() schedules the transaction rather than running it at once. A new fragment is
            // added only when the container holds none.
            getSupportFragmentManager().beginTransaction().add(R.id.wrapper_fragment, fragment).commit();
        }
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        // The search screen is started without extras, so it does not receive the current
        // category.
        startActivity(new Intent(this, ArtistSearchActivity.class));
    }
}
