// Stand-in for ViewAnimator (com.github.florent37.viewanimator): only what this app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Plays property animations on a view: ViewAnimator.animate(view).slideBottom().start().
 */
public class ViewAnimator {

    /**
     * Without a duration() call the set runs for 300 ms in this stub, unlike ViewAnimator, whose
     * default duration is 3000 ms.
     */
    long duration = 300;
    Interpolator interpolator;
    AnimationListener.Stop stopListener;
    private AnimationBuilder builder;

    public static AnimationBuilder animate(View view) {
        ViewAnimator viewAnimator = new ViewAnimator();
        viewAnimator.builder = new AnimationBuilder(viewAnimator, view);
        return viewAnimator.builder;
    }

    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(builder.animators);
        set.setDuration(duration);
        if (interpolator != null) set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
            }
        });
        set.start();
        return this;
    }
}
