/*
 * Lets the user write and submit a report about an artist, identified by the uid, rongCloudId and
 * name arguments. The content box is capped at MAX_INPUT_LENGTH characters, and a counter shows
 * usage; the submit button is enabled only while there is trimmed text. Both inputs are saved as a
 * draft in Prefser when the user presses back and restored on the next open. After a successful
 * report the draft is cleared and the hosting activity finishes.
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

import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.sellevan.leying.R;
import com.sellevan.leying.contract.ArtistReportContract;
import com.sellevan.leying.presenter.ArtistReportPresenter;
import com.sellevan.leying.utils.StringUtils;

public class ArtistReportFragment extends ToolbarBaseFragment<ArtistReportPresenter> implements ArtistReportContract.View, TextWatcher {
    /**
     * Caps both the truncation in onTextChanged and the denominator shown in the counter.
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

    public static ArtistReportFragment newInstance(Bundle args) {
        ArtistReportFragment fragment = new ArtistReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("举报");
    }

    @Override
    protected void initEventAndData() {
        // The watcher is attached before the saved draft is restored, so setText below also
        // refreshes the counter and the submit button.
        etContent.addTextChangedListener(this);
        setTextStatus();

        /* 设置艺人名字 */
        if (getArguments() != null) {
            // The artist name argument is appended to the title; if it is absent the title ends in
            // "null".
            setTopbarTitle("举报 " + getArguments().getString("name"));
        }

        Prefser prefser = new Prefser(mContext);
        String reportContent = prefser.get("reportContent", String.class, "");
        String reportContact = prefser.get("reportContact", String.class, "");
        etContent.setText(reportContent);
        etContact.setText(reportContact);
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        hideSoftInput();

        if (getArguments() != null) {
            // uid falls back to 0 when the argument is missing. Both inputs are trimmed before
            // they go to the presenter.
            mPresenter.onReport(String.valueOf(getArguments().getInt("uid", 0)),
                    getArguments().getString("rongCloudId"),
                    etContent.getText().toString().trim(),
                    etContact.getText().toString().trim());
        } else
            showToast("数据出错");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > MAX_INPUT_LENGTH) {
            // setText fires this watcher again with exactly 100 characters, which passes the
            // check. The cursor is then moved to the end, because setText would otherwise reset
            // it.
            etContent.setText(s.subSequence(0, MAX_INPUT_LENGTH));
            etContent.setSelection(etContent.getText().toString().length());
        }

        setTextStatus();
    }

    private void setTextStatus() {
        int size = StringUtils.size(etContent.getText().toString().trim());

        // Counts the trimmed text, so input made only of whitespace keeps the button disabled.
        btnSubmit.setEnabled(size > 0);

        tvTextSize.setText(size + "/" + MAX_INPUT_LENGTH);
        // The counter turns the primary colour once the count reaches the limit, for example at
        // 100/100.
        tvTextSize.setTextColor(getResources().getColor(
                size >= MAX_INPUT_LENGTH ? R.color.colorPrimary : R.color.color_CCCCCC));
    }

    @Override
    public void onReportSuccess(String msg) {
        showToast(msg);
        clearContent();
        // The draft is cleared before finishing, so a later report starts empty instead of
        // restoring sent text.
        _mActivity.finish();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The draft is written before the default back handling runs, so it is stored even as the
        // screen closes.
        saveContent();
        return super.onBackPressedSupport();
    }

    private void clearContent() {
        Prefser prefser = new Prefser(mContext);
        prefser.put("reportContent", "");
        prefser.put("reportContact", "");
    }

    private void saveContent() {
        Prefser prefser = new Prefser(mContext);
        prefser.put("reportContent", etContent.getText().toString().trim());
        prefser.put("reportContact", etContact.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_report;
    }
}
