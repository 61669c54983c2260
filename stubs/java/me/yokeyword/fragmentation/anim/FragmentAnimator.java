// Stand-in for Fragmentation 1.x (me.yokeyword): only what this app calls.
package me.yokeyword.fragmentation.anim;

/**
 * The four transitions (anim resource ids, 0 = none) of start and pop. This build ships no library
 * anim resources, so the default animators carry none and stack changes show at once.
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() { return enter; }

    public int getExit() { return exit; }

    public int getPopEnter() { return popEnter; }

    public int getPopExit() { return popExit; }
}
