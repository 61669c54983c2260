/*
 * Hosts a group profile fragment. The launch intent carries a "rongCloudId" string, and
 * getFragment hands the activity's whole extras bundle to the fragment factory, so every key
 * written in getCallIntent reaches the fragment under the same name.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ChatGroupMoreProfileFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class ChatGroupMoreProfileActivity extends BaseFragmentHostActivity{
    public static Intent getCallIntent(Context context,String rongCloudId){
        Intent intent = new Intent(context,ChatGroupMoreProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rongCloudId",rongCloudId);
        intent.putExtras(bundle);
        return intent;
    }
    @Override
    protected SupportFragment getFragment() {
        return ChatGroupMoreProfileFragment.newInstance(getIntent().getExtras());
    }
}
