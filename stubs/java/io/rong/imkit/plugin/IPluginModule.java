// Stand-in for RongCloud IMKit's IPluginModule: only what this app calls.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.fragment.ConversationFragment;

/** One button of the conversation screen's plugin row. */
public interface IPluginModule {

    String obtainTitle(Context context);

    void onClick(ConversationFragment fragment);

    /** Every result the conversation screen gets; a plugin acts on its own request code only. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
