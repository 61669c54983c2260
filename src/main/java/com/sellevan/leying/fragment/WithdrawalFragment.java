/*
 * Runs a withdrawal screen. On start it asks the presenter for account info, and onInfoLoad fills
 * in the balance, the bound account and a rate-and-limits hint, keeping the info in
 * currentWithdrawalInfo for later conversions. Typing a coin amount enables the button and
 * previews the money value from the stored exchange rate; the button sends the info, the parsed
 * amount and the displayed account to the presenter. Tapping the account row opens a bind screen
 * for request 10003, and a successful result reloads the info. A successful withdrawal sets
 * RESULT_OK on the host activity and triggers back navigation.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.WithdrawalContract;
import com.sellevan.leying.model.WithdrawalInfo;
import com.sellevan.leying.presenter.WithdrawalPresenter;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ColorTextView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class WithdrawalFragment extends ToolbarBaseFragment<WithdrawalPresenter>
        implements WithdrawalContract.View {
    @BindView(R.id.tv_remain_coin)      TextView tvRemainCoin;
    @BindView(R.id.tv_no_account)       TextView tvNoAccount;
    @BindView(R.id.wrap_account)        View     accountWrap;
    @BindView(R.id.tv_alipay)           TextView tvAlipay;
    @BindView(R.id.tv_account_hint)     TextView tvAccountHint;
    @BindView(R.id.et_coin)             EditText etCoin;
    @BindView(R.id.tv_exchange_money)   TextView tvExchangeMoney;
    @BindView(R.id.tv_exchange_rate_hint) ColorTextView   tvExchangeRateHint;
    @BindView(R.id.btn_withdrawal)        Button          btnWithdrawal;
    @BindView(R.id.tv_charge_intro)     QMUILinkTextView tvChargeIntro;

    /**
     * Stays null until the first onInfoLoad; calculateMoney returns 0 while it is null.
     */
    private WithdrawalInfo currentWithdrawalInfo;

    /**
     * The arguments may carry a boolean "gotoHistory", which initEventAndData reads to open the
     * history list at once.
     */
    public static WithdrawalFragment newInstance(Bundle args) {
        WithdrawalFragment fragment = new WithdrawalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("提现");
        setTopbarRight("提现记录", v -> gotoWithdrawalHistory());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    /**
     * The loading view set here is cleared by onInfoLoad or replaced by the error view in
     * onInfoLoadFailed. When "gotoHistory" is true, the history list is pushed while the info
     * request is still outstanding.
     */
    @Override
    protected void initEventAndData() {
        setLoadingView(true);
        refreshInfo();
        tvChargeIntro.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String phoneNumber) {
                showConfirmCallDialog(phoneNumber);
            }

            @Override
            public void onMailLinkClick(String mailAddress) {

            }

            @Override
            public void onWebUrlLinkClick(String url) {

            }
        });
        if (getArguments() != null && getArguments().getBoolean("gotoHistory", false)) {
            gotoWithdrawalHistory();
        }
    }

    /**
     * The answer comes back through onInfoLoad or onInfoLoadFailed, never as a return value.
     */
    private void refreshInfo() {
        mPresenter.requestInfo();
    }

    @Override
    public void onInfoLoad(WithdrawalInfo data) {
        dismissLoadingDialog();
        setLoadingView(false);
        this.currentWithdrawalInfo = data;
        tvRemainCoin.setText(data.availableCoin + "红币");
        // With no bound account, the account row is hidden and the prompt is shown. Otherwise
        // tvAlipay shows the account, and that displayed text is what onWithdrawalClicked sends.
        if (isEmpty(data.alipay)) {
            accountWrap.setVisibility(View.GONE);
            tvNoAccount.setVisibility(View.VISIBLE);
            tvNoAccount.setText("提现账户");
            tvAccountHint.setText("请选择");
        } else {
            accountWrap.setVisibility(View.VISIBLE);
            tvAlipay.setText(data.alipay);
            tvNoAccount.setVisibility(View.GONE);
            tvAccountHint.setText("更换");
        }

        int gray = getResources().getColor(R.color.gray_text);
        int theme = getResources().getColor(R.color.colorPrimary);

        // Segments are appended in order and drawn by apply(). For example, rate 100, min 1000 and
        // max 5000 give two lines: "提现比例: 100红币=1人民币" and "单笔限额: 1000红币-5000红币, 本日还可提现N次". The
        // remaining count uses the theme colour only when it is 0.
        tvExchangeRateHint.addTextColor("提现比例: ", gray);
        tvExchangeRateHint.addTextColor(data.exchangeRate + "红币", theme);
        tvExchangeRateHint.addTextColor("=", gray);
        tvExchangeRateHint.addTextColor("1人民币\n", theme);
        tvExchangeRateHint.addTextColor("单笔限额: ", gray);
        tvExchangeRateHint.addTextColor(data.minCoin + "红币", theme);
        tvExchangeRateHint.addTextColor("-", gray);
        tvExchangeRateHint.addTextColor(data.maxCoin + "红币", theme);
        tvExchangeRateHint.addTextColor(", 本日还可提现", gray);
        tvExchangeRateHint.addTextColor(data.availableCount + "次", data.availableCount == 0 ? theme : gray);
        tvExchangeRateHint.apply();
    }

    /**
     * This also dismisses the dialog shown by onFragmentResult when a reload fails.
     */
    @Override
    public void onInfoLoadFailed(Exception e) {
        dismissLoadingDialog();
        setErrorView(true, e.getMessage());
    }

    private void gotoWithdrawalHistory() {
        start(ToolbarBaseListWrapFragment.newInstance(3));
    }

    /**
     * Passes the current user's username, or an empty string when there is no user.
     * onFragmentResult matches the request code 10003.
     */
    @OnClick(R.id.account_wrap) void onAccountClicked() {
        hideSoftInput();
        startForResult(BindAlipayFragment.newInstance(null, Auth.getInstance().getUser() != null ? Auth
                .getInstance().getUser().username : ""), 10003);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only a successful result for this request code reloads the info. The loading dialog
        // stays up until onInfoLoad or onInfoLoadFailed dismisses it.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            showLoadingDialog(null);
            refreshInfo();
        }

        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Runs on every edit, and the button is enabled exactly when the text is non-empty. For
     * example, with rate 100, typing "250" gives 250 / 100 = 2.5, shown as "=" plus the formatted
     * value plus "元".
     */
    @OnTextChanged(R.id.et_coin) void onInputChanged(CharSequence s) {
        btnWithdrawal.setEnabled(s.length() > 0);
        if (s.length() > 0) {
            String formated = StringUtils.formatFloatString(calculateMoney(s.toString()));
            tvExchangeMoney.setText("="+formated+"元");
        } else {
            tvExchangeMoney.setText("");
        }
    }

    /**
     * Divides the amount, parsed as an integer, by the loaded exchange rate. Returns 0 before any
     * info has loaded or for empty input.
     */
    private float calculateMoney(String s) {
        if (currentWithdrawalInfo == null || isEmpty(s)) {
            return 0;
        }

        return StringUtils.parseToInt(s) / currentWithdrawalInfo.exchangeRate;
    }

    /**
     * currentWithdrawalInfo is passed as it stands, so it may still be null if the info never
     * loaded. The account is read back from the displayed text, not from the stored info.
     */
    @OnClick(R.id.btn_withdrawal) void onWithdrawalClicked() {
        hideSoftInput();
        mPresenter.withdrawal(currentWithdrawalInfo,
                StringUtils.parseToInt(etCoin.getText().toString().trim()),
                tvAlipay.getText().toString().trim());
    }

    /**
     * The message is the tapped number. Confirming opens the dialer prefilled with it; ACTION_DIAL
     * does not place the call.
     */
    private void showConfirmCallDialog(String phoneNumber) {
        showConfirmDialog(phoneNumber, "取消", "呼叫", v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    /**
     * Hands RESULT_OK to whichever screen started the host activity, then navigates back.
     */
    @Override
    public void onWithdrawalSuccess() {
        _mActivity.setResult(RESULT_OK);
        _mActivity.onBackPressed();
    }
}
