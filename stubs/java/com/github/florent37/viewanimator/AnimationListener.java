// Stand-in for ViewAnimator (com.github.florent37.viewanimator): only what this app calls.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    /** Called when the animation has ended. */
    interface Stop {
        void onStop();
    }
}
