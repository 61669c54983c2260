/*
 * A single edit screen for one profile text, either the nickname or the motto, chosen by the type
 * given to newInstance. initViews reads the type and starting text from the arguments, and
 * initEventAndData then shows the matching input and the save button. Text listeners enable saving
 * only when the text is non-empty and differs from the starting text, and the motto is also capped
 * at MAX_MOTTO_LENGTH characters. On save the presenter is asked to store the value; on success
 * the screen returns -1 to its caller and closes.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.ProfileModifyContract;
import com.sellevan.leying.presenter.ProfileModifyPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ClearWriteEditText;

import me.yokeyword.fragmentation.SupportFragment;

public class ProfileModifyFragment extends MVPBaseFragment<ProfileModifyPresenter> implements ProfileModifyContract.View{

    public static final int TYPE_NONE = 0;
    public static final int TYPE_NAME = 1;
    public static final int TYPE_MOTTO = 2;
    @BindView(R.id.et_name)
    ClearWriteEditText etName;
    @BindView(R.id.et_motto)
    EditText etMotto;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.motto_wrap)
    View mottoWrap;
    /**
     * The counter format in setMottoTextStatus also hardcodes 30, so the two must change together.
     */
    private static final int MAX_MOTTO_LENGTH = 30;
    private int currentType = TYPE_NONE;
    /**
     * The starting value from the arguments; save stays disabled while the field still equals it.
     */
    private String inputText = null;

    @Override protected int getLayoutId() { return R.layout.fragment_profile_modify; }

    /**
     * type should be TYPE_NAME or TYPE_MOTTO; any other value leaves both inputs hidden and saving
     * does nothing.
     */
    public static ProfileModifyFragment newInstance(int type, String input) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("input", input);
        ProfileModifyFragment fragment = new ProfileModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // With no arguments the type stays TYPE_NONE and inputText stays null.
        if (getArguments() != null) {
            currentType = getArguments().getInt("type", TYPE_NONE);
            inputText  = getArguments().getString("input", "");
        }
    }

    @Override
    protected void initEventAndData() {
        switch (currentType) {
            case TYPE_NAME :
                tvHint.setText("昵称");
                etName.setVisibility(View.VISIBLE);
                etName.setText(inputText);
                etName.setHint("给自己起个好听的名字");
                btnSave.setVisibility(View.VISIBLE);
                break;
            case TYPE_MOTTO :
                tvHint.setText("签名");
                mottoWrap.setVisibility(View.VISIBLE);
                etMotto.setText(inputText);
                etMotto.setHint("给自己贴上标签");
                // Sets the counter and the button state for the prefilled text before any typing.
                setMottoTextStatus();
                btnSave.setVisibility(View.VISIBLE);
                break;
            case TYPE_NONE:
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.et_name)
    void onNameChanged(CharSequence text) {
        // Enables saving only when the text differs from the starting value and is not empty; this
        // check compares the text untrimmed.
        if(!TextUtils.equals(inputText, text) && !isEmpty(text.toString())) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_motto)
    void onMottoChanged(CharSequence text) {
        // Example: pasting 35 characters cuts the text to the first 30. setText fires this
        // listener again with 30 characters, which passes the length check, so the recursion
        // stops.
        if (text.length() > MAX_MOTTO_LENGTH) {
            etMotto.setText(text.subSequence(0, MAX_MOTTO_LENGTH));
            // Puts the cursor back at the end of the shortened text.
            etMotto.setSelection(etMotto.getText().toString().length());
        }
        setMottoTextStatus();
    }

    private void setMottoTextStatus() {
        int size = StringUtils.size(etMotto.getText().toString().trim());
        // Both the count and the comparison use the trimmed text, so adding only spaces to the
        // original never enables saving.
        btnSave.setEnabled(size > 0 && !TextUtils.equals(inputText, etMotto.getText().toString().trim()));
        tvTextSize.setText(String.format("%s/30", size));
        // At or above 30 the counter switches to the primary colour.
        tvTextSize.setTextColor(getResources().getColor(size >= MAX_MOTTO_LENGTH ? R.color.colorPrimary :R.color.color_CCCCCC));
    }

    @OnClick(R.id.iv_close)
    void onCloseClicked() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.btn_save)
    void onSave() {
        hideSoftInput();
        // Blank input is rejected again after trimming, because the name listener enables the
        // button on untrimmed text.
        if (currentType == TYPE_NAME) {
            String name = etName.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                showToast("名字不能为空");
                return;
            }
            // The first argument selects the field for the presenter: 1 for the name here, 4 for
            // the motto below.
            mPresenter.saveProfile(1, name);
        }
        if (currentType == TYPE_MOTTO) {
            String motto = etMotto.getText().toString().trim();
            if (StringUtils.isEmpty(motto)) {
                showToast("签名不能为空");
                return;
            }
            mPresenter.saveProfile(4, motto);
        }
    }

    @Override
    public void onProfileSaveSuccess() {
        // -1 is RESULT_OK, which ProfileFragment handles under request code 1 by repainting from
        // the Auth cache.
        setFragmentResult(-1, null);
        _mActivity.onBackPressed();
    }

    @Override
    public SupportFragment getCurrentFragment() {
        return this;
    }
}
