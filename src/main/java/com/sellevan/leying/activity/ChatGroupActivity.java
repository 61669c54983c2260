/*
 * Builds launch intents for a host activity that shows a group chat fragment. The extras carry an
 * int "id" and a "rongCloudId" string, and the two single-argument overloads fill whichever value
 * is missing.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ChatGroupFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 组群聊天
 */

public class ChatGroupActivity extends BaseFragmentHostActivity{

    public static Intent getCallIntent(Context context,int id){
        // Writes the "rongCloudId" key with a null value when only the numeric id is known.
        return getCallIntent(context,id,null);
    }

    public static Intent getCallIntent(Context context,String rongCloudId){
        // -1 stands in the "id" slot when the caller has only the rongCloudId.
        return getCallIntent(context,-1,rongCloudId);
    }

    public static Intent getCallIntent(Context context,int id,String rongCloudId){
        Intent intent = new Intent(context,ChatGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putString("rongCloudId",rongCloudId);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * The fragment gets no arguments here, so the "id" and "rongCloudId" extras stay on the
     * activity's intent.
     */
    @Override
    protected SupportFragment getFragment() {
        return new ChatGroupFragment();
    }
}
