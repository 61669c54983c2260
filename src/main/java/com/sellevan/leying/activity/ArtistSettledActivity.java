/*
 * Hosts the artist onboarding flow, rooted at ArtistSettledFirstStepFragment. getCallIntent stores
 * a starting step number under step and merges any extra arguments into the intent's extras. The
 * STEP constants are the step numbers 1 to 4.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevan.leying.fragment.ArtistSettledFirstStepFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动艺人入驻界面的Activity
 */
public class ArtistSettledActivity extends BaseFragmentHostActivity {
    public static final int STEP_FIRST = 1;
    public static final int STEP_SECOND = 2;
    public static final int STEP_THIRD = 3;
    public static final int STEP_FOURTH = 4;

    /**
     * arguments are merged after step is written, so a step key inside them replaces startStep.
     */
    public static Intent getCallIntent(Context context, int startStep, Bundle arguments) {
        Intent intent = new Intent(context, ArtistSettledActivity.class);
        intent.putExtra("step", startStep);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        return intent;
    }

    @Override
    protected SupportFragment getFragment() {
        // A missing intent or a missing step extra falls back to STEP_FIRST.
        int step = STEP_FIRST;
        if (getIntent() != null) {
            step = getIntent().getIntExtra("step", STEP_FIRST);
        }
        switch (step) {
            case STEP_FIRST:
                return ArtistSettledFirstStepFragment.newInstance(null);
            case STEP_SECOND:
                return ArtistSettledFirstStepFragment.newInstance(null);
            case STEP_THIRD:
                return ArtistSettledFirstStepFragment.newInstance(null);
            case STEP_FOURTH:
                return ArtistSettledFirstStepFragment.newInstance(null);
            default:
                return ArtistSettledFirstStepFragment.newInstance(null);
        }
    }
}
