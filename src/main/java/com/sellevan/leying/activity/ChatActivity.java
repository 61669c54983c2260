/*
 * Hosts ChatFragment for a conversation identified by a numeric id, a RongCloud id or both. The
 * single-argument overloads fill the other value with -1 or null, and all extras go to the
 * fragment.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ChatFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动聊天的Activity
 */
public class ChatActivity extends BaseFragmentHostActivity {

    public static Intent getCallIntent(Context context, String rongCloudId) {
        return getCallIntent(context, -1, rongCloudId);
    }

    public static Intent getCallIntent(Context context, int id) {
        return getCallIntent(context, id, null);
    }

    /**
     * Both keys are always written to the bundle, with -1 or null marking the one that is missing.
     */
    public static Intent getCallIntent(Context context, int id, String rongCloudId) {
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("rongCloudId", rongCloudId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        return ChatFragment.newInstance(getIntent().getExtras());
    }
}
