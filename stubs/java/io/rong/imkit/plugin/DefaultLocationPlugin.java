// Stand-in for RongCloud IMKit's location plugin: there is no location service here, so it says so.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import io.rong.imkit.fragment.ConversationFragment;

public class DefaultLocationPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(ConversationFragment fragment) {
        Toast.makeText(fragment.getContext(), "暂不支持发送位置", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
