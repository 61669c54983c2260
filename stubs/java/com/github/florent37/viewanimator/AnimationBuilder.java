// Stand-in for ViewAnimator (com.github.florent37.viewanimator): only what this app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the property animations of one view; start() plays them together.
 */
public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View view;
    final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View view) {
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration = duration;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.interpolator = interpolator;
        return this;
    }

    /** Slides in from below while fading in. */
    public AnimationBuilder slideBottom() {
        float distance = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        return property("translationY", distance, 0).property("alpha", 0, 1);
    }

    /** Rolls out to the right while fading out. */
    public AnimationBuilder rollOut() {
        return property("alpha", 1, 0).property("translationX", 0, view.getWidth()).property("rotation", 0, 120);
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    private AnimationBuilder property(String name, float from, float to) {
        animators.add(ObjectAnimator.ofFloat(view, name, from, to));
        return this;
    }
}
