/*
 * Supplies a new SignFragment through the fragment-host hook, and turns the back key into a finish
 * that reports RESULT_OK to the caller.
 */
package com.sellevan.leying.activity;

import android.view.KeyEvent;

import com.sellevan.leying.fragment.SignFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class SignActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        return new SignFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled; every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }
}
