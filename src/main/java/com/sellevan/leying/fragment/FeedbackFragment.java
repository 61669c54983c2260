/*
 * Collects a feedback message and a contact value and sends both, trimmed, to the presenter's
 * saveFeedback. The fragment registers itself as the content field's TextWatcher. Each edit cuts
 * input over MAX_INPUT_LENGTH characters and then runs setTextStatus, which refreshes the "n/100"
 * counter, its colour and whether submit is enabled. setTextStatus also runs once at setup, so the
 * button starts disabled for empty content.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.SettingContract;
import com.sellevan.leying.presenter.SettingPresenter;
import com.sellevan.leying.utils.StringUtils;

public class FeedbackFragment extends ToolbarBaseFragment<SettingPresenter> implements SettingContract.View, TextWatcher {

    /**
     * Cap on content length, used both to cut input and as the counter's denominator.
     */
    private static final int MAX_INPUT_LENGTH = 100;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    public static FeedbackFragment newInstance(boolean isReport) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReport", isReport);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("反馈");
    }

    @Override
    protected void initEventAndData() {
        etContent.addTextChangedListener(this);
        // Runs before any typing so the counter shows "0/100" and submit is disabled from the
        // start.
        setTextStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // The keyboard is hidden before the request so it does not cover whatever the presenter
        // shows next.
        hideSoftInput();
        mPresenter.saveFeedback(etContact.getText().toString().trim(), etContent.getText().toString().trim());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Pasting 105 characters makes s.length() 105, so the text is cut to its first 100. That
        // setText fires onTextChanged again with length 100, which passes this check without
        // cutting.
        if (s.length() > MAX_INPUT_LENGTH) {
            etContent.setText(s.subSequence(0, MAX_INPUT_LENGTH));
            // setText puts the cursor at the start, so it is moved to the end of the cut text.
            etContent.setSelection(etContent.getText().toString().length());
        }
        setTextStatus();
    }

    private void setTextStatus() {
        // The counter uses trimmed text while the cap uses raw length, so content of only spaces
        // counts as 0 and leaves submit disabled.
        int length = StringUtils.size(etContent.getText().toString().trim());
        btnSubmit.setEnabled(length > 0);
        tvTextSize.setText(length + "/" + MAX_INPUT_LENGTH);
        // The counter turns colorPrimary once the trimmed length reaches 100; otherwise it is the
        // grey color_CCCCCC.
        tvTextSize.setTextColor(getResources().getColor(length >= MAX_INPUT_LENGTH ? R.color.colorPrimary : R.color.color_CCCCCC));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCacheClear() {

    }
}
