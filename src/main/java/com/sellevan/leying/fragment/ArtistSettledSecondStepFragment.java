/*
 * Second step of the artist sign-up flow. The user picks one of two checkboxes that clear each
 * other. onNextStep then writes an identity string into the arguments Bundle carried over from the
 * previous step and opens the fourth step for the photo choice, or the third step otherwise.
 * initViews must run before onNextStep, because it sets args, the Bundle the next fragment
 * receives with identity added.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

public class ArtistSettledSecondStepFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.checkbox_artist)
    CheckBox ckArtist;

    @BindView(R.id.checkbox_photo)
    CheckBox ckPhoto;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Filled in initViews from getArguments, or with a new Bundle when there are none, and handed
     * on to the next step.
     */
    private Bundle args = null;

    public static ArtistSettledSecondStepFragment newInstance(Bundle args) {
        ArtistSettledSecondStepFragment fragment = new ArtistSettledSecondStepFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initViews() {
        args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        setTopbarTitle("2/3");
    }

    /**
     * Clearing the other box makes the pair act like radio buttons; if the user unticks the box
     * just clicked, neither is selected and next is disabled.
     */
    @OnClick(R.id.checkbox_artist)
    void onArtistClicked() {
        ckPhoto.setChecked(false);
        checkSelect(true);
    }

    @OnClick(R.id.checkbox_photo)
    void onPhotoClicked() {
        ckArtist.setChecked(false);
        checkSelect(true);
    }

    /**
     * Returns whether either box is ticked and, when asked, copies that onto the next button;
     * onNextStep passes false so that validating does not change the button.
     */
    private boolean checkSelect(boolean changeNextButton) {
        boolean selected = ckArtist.isChecked() || ckPhoto.isChecked();
        if (changeNextButton) {
            btnNext.setEnabled(selected);
        }
        return selected;
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        if (!checkSelect(false)) {
            showToast("最少选择一种身份");
            return;
        }

        // Example: with only the photo box ticked, identity becomes "sheying" and the fourth step
        // opens directly, skipping the category step.
        String identity = "putong";
        if (ckArtist.isChecked()) {
            identity = "yiren";
        } else if (ckPhoto.isChecked()) {
            identity = "sheying";
        }
        args.putString("identity", identity);

        if (TextUtils.equals(identity, "sheying")) {
            start(ArtistSettledFourthStepFragment.newInstance(args));
        } else {
            start(ArtistSettledThirdStepFragment.newInstance(args));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_settled_second_step;
    }
}
