// Stand-in for Fragmentation 1.x (me.yokeyword): only what this app calls.
package me.yokeyword.fragmentation.anim;

/** Vertical push and pop (no library anim resources here: immediate). */
public class DefaultVerticalAnimator extends FragmentAnimator {
}
