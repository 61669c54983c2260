// Stand-in for RongCloud IMKit's file plugin: there is no file message type here, so it says so.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(ConversationFragment fragment) {
        Toast.makeText(fragment.getContext(), "暂不支持发送文件", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
