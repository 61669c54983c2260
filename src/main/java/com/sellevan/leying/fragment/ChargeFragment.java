/*
 * Shows the recharge options in a three-column grid, lets the user pick one, and starts payment
 * for the chosen amount. initEventAndData asks the presenter for the options, which come back
 * through onConfigLoad; that method preselects an option and updates the pay button through
 * onConfigSelected. The charge button asks the presenter for an order, and onChargeFinished either
 * refreshes the coin balance, verifies the order, or shows a failure. After a successful coin
 * refresh, getCoinSuccess returns RESULT_OK to the host activity and leaves the screen.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.ChargeConfigAdapter;
import com.sellevan.leying.contract.ChargeContract;
import com.sellevan.leying.listener.ChargeConfigSelectListener;
import com.sellevan.leying.model.ChargeConfig;
import com.sellevan.leying.presenter.ChargePresenter;
import com.sellevan.leying.utils.StringUtils;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.List;

public class ChargeFragment extends ToolbarBaseFragment<ChargePresenter> implements ChargeContract.View,
        ChargeConfigSelectListener {

    @BindView(R.id.tv_remain_coin)
    TextView tvRemainCoin;
    @BindView(R.id.tv_charge_intro)
    QMUILinkTextView tvChargeIntro;
    @BindView(R.id.rv_charge_config)
    RecyclerView recyclerView;
    @BindView(R.id.btn_charge)
    Button btnCharge;

    /**
     * Created in initViews; onConfigLoad and gotoCharge both depend on it, so they must not run
     * before initViews.
     */
    private ChargeConfigAdapter configAdapter;


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("充值");
        // The top-bar right action opens the recharge history screen.
        setTopbarRight("充值记录", view -> gotoChargeHistory());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        configAdapter = new ChargeConfigAdapter();
        recyclerView.setAdapter(configAdapter);
        configAdapter.setSelectListener(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return _mActivity;
    }

    @Override
    protected void initEventAndData() {
        // Only phone links in the intro text do anything; they open a confirm-then-dial dialog,
        // while mail and web links are ignored.
        tvChargeIntro.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String s) {
                showConfirmCallDialog(s);
            }

            @Override
            public void onMailLinkClick(String s) {

            }

            @Override
            public void onWebUrlLinkClick(String s) {

            }
        });

        // Requested after the link listener is set; the result arrives through onConfigLoad.
        mPresenter.requestChargeConfig();
    }

    @Override
    public void onConfigLoad(List<ChargeConfig> configs, int remainCoin) {
        // The second option is preselected only when there are more than two: with 3 options,
        // index 1 is marked; with 1 or 2, none is marked here.
        if (configs != null && configs.size() > 2) {
            ChargeConfig chargeConfig = configs.get(1);
            chargeConfig.isSelect = true;
        }
        configAdapter.setNewData(configs);

        tvRemainCoin.setText(remainCoin + "红币");

        // Position 0 is passed whatever was selected, and onConfigSelected ignores it; if nothing
        // is selected, the button stays as it was.
        onConfigSelected(0, configAdapter.getSelectedChargeConfig());
    }

    @Override
    public void onConfigSelected(int position, ChargeConfig selectItem) {
        if (selectItem != null) {
            // The label is "支付", a non-breaking space, the ¥ sign and the formatted amount.
            btnCharge.setText("支付" + " \u00A5" + StringUtils.formatFloatString(selectItem.money));
            // This class only ever enables the button; it never disables it again.
            btnCharge.setEnabled(true);
        }
    }

    private void gotoChargeHistory() {
        start(ToolbarBaseListWrapFragment.newInstance(2));
    }

    @OnClick(R.id.btn_charge)
    void gotoCharge() {
        ChargeConfig selectedChargeConfig = configAdapter.getSelectedChargeConfig();
        // Stops with a toast when no option is selected, so the presenter never receives a null
        // config.
        if (selectedChargeConfig == null) {
            showToast("请选择充值金额");
            return;
        }
        mPresenter.genChargeOrder(selectedChargeConfig.money);
    }

    @Override
    public void onChargeFinished(boolean success, String orderNumber, boolean needVerify) {
        if (success) {
            mPresenter.getCoin(true);
        } else if (needVerify) {
            mPresenter.verifyOrder(orderNumber, false, false);
        } else {
            showToast("充值失败");
        }
    }

    @Override
    public void getCoinSuccess(boolean success) {
        if (success) {
            // The result is set before backing out, so the activity that launched this screen
            // receives RESULT_OK.
            _mActivity.setResult(Activity.RESULT_OK);
            _mActivity.onBackPressed();
        }
    }

    private void showConfirmCallDialog(final String phone) {
        // The dialog shows the tapped number. Confirming opens the dialer with that number filled
        // in; ACTION_DIAL does not place the call itself.
        showConfirmDialog(phone, "取消", "呼叫", view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }
}
