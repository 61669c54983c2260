/*
 * Builds launch intents for a host activity showing a chat profile fragment, with an int "id" and
 * a "rongCloudId" string in the extras. The two-argument overloads supply null or -1 for the
 * missing value.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ChatMoreProfileFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class ChatMoreProfileActivity extends BaseFragmentHostActivity{

    public static Intent getCallIntent(Context context,int id){
        return getCallIntent(context,id,null);
    }


    public static Intent getCallIntent(Context context,String rongCloudId){
        // -1 fills the "id" slot when only the rongCloudId is known.
        return getCallIntent(context,-1,rongCloudId);
    }

    public static Intent getCallIntent(Context context,int id,String rongCloudId){
        Intent intent = new Intent(context,ChatMoreProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putString("rongCloudId",rongCloudId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        // The whole extras bundle goes to the fragment, so it sees both keys, including any null
        // or -1 placeholder.
        return ChatMoreProfileFragment.newInstance(getIntent().getExtras());
    }
}
