// Stand-in for RongCloud IMKit's InputView: only what this app calls.
package io.rong.imkit.widget;

import android.view.View;

/** The conversation screen's input bar is built by ConversationFragment; this holds its listener type. */
public class InputView {

    /** Hears the input bar's info button (shown once a listener is set). */
    public interface OnInfoButtonClick {
        void onClick(View view);
    }
}
