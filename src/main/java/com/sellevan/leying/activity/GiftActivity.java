/*
 * Hosts a gift fragment. The launch intent carries no extras and the fragment is built with no
 * arguments, so nothing passes from the caller to the screen.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;

import com.sellevan.leying.fragment.GiftFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class GiftActivity extends BaseFragmentHostActivity{

    public static Intent getCallIntent(Context context){
        Intent intent = new Intent(context,GiftActivity.class);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        return  new GiftFragment();
    }
}
