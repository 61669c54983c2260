/*
 * Form that binds an Alipay account: the OK button is enabled only for non-empty input, and a
 * click sends the trimmed text to the presenter. A name from the arguments personalises the
 * subtitle. On success the fragment reports result code -1 and backs out.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.BindAlipayContract;
import com.sellevan.leying.presenter.BindAlipayPresenter;

public class BindAlipayFragment extends ToolbarBaseFragment<BindAlipayPresenter> implements BindAlipayContract.View {

    @BindView(R.id.btn_ok)
    Button btnOK;

    @BindView(R.id.et_alipay)
    EditText etAlipay;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    public static BindAlipayFragment newInstance(String account, String name) {
        BindAlipayFragment fragment = new BindAlipayFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopbarLeftIcon(R.mipmap.ic_left_close);
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            // Without a name in the arguments, the subtitle keeps its layout text.
            if (!isEmpty(getArguments().getString("name"))) {
                tvSubTitle.setText("请输入实名认证的" + getArguments().getString("name") + "支付宝账号");
            }
        }
    }

    @OnTextChanged(R.id.et_alipay)
    void onAlipayInputChanged(CharSequence text) {
        // Only the length is checked, so whitespace-only input enables the button, though the
        // click trims it before sending.
        if (text.length() == 0) {
            btnOK.setEnabled(false);
        } else {
            btnOK.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_ok)
    void onOKClicked() {
        hideSoftInput();
        mPresenter.bindAlipay(etAlipay.getText().toString().trim());
    }

    @Override
    public void onBindSuccess() {
        // -1 equals Activity.RESULT_OK and is handed back to the previous fragment with no data
        // bundle.
        setFragmentResult(-1, null);
        _mActivity.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_alipay;
    }
}
