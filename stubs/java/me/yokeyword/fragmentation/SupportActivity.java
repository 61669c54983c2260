// Stand-in for Fragmentation 1.x (me.yokeyword): only what this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Hosts a Fragmentation stack: back asks the visible fragments (deepest first), then pops the
 * top started fragment, and finishes when only the root is left.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) mFragmentAnimator = onCreateFragmentAnimator();
        return mFragmentAnimator;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        SupportFragment top = SupportFragment.topOf(getSupportFragmentManager());
        if (top != null) {
            for (Fragment f = top.deepest(); f instanceof SupportFragment; f = f.getParentFragment()) {
                if (((SupportFragment) f).onBackPressedSupport()) return;
                if (f == top) break;
            }
            if (top.mStarted) {
                top.pop();
                return;
            }
        }
        finish();
    }
}
