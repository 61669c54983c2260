/*
 * Shows the user's coin balance and whether a withdrawal may be requested, using one POST request
 * sent when the content views are populated. setContentViewsData sets the title bar and calls
 * fetchConfig. A successful response reaches setViews through fetchConfigCallback, which fills the
 * views bound in findViewsById, so those must be bound before a response arrives. The apply button
 * hands the shown coin text to WithdrawalApplyActivity, and the right title button opens the
 * history screen.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity {
    /**
     * Made visible only in setViews, when the server reports canWithdrawal as 1; no shown code
     * hides it again.
     */
    private Button btnApply;

    private TextView tvName;
    private TextView tvWithdrawalHint;
    private TextView tvCurrentCoin;

    private JSONObject views;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("提现", "记录");
        fetchConfig();
    }

    @Override
    public void findViewsById(View contentView) {
        btnApply = (Button) findView(R.id.btn_apply);
        btnApply.setOnClickListener(this);

        tvName = (TextView) findView(R.id.tv_name);
        tvWithdrawalHint = (TextView) findView(R.id.tv_withdrawal_hint);
        tvCurrentCoin = (TextView) findView(R.id.tv_current_coin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                onApplyWithdrawal();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        startActivity(new Intent(this, WithdrawalHistoryActivity.class));
    }

    private void fetchConfig() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/Withdrawal/getWithdrawalInfo", params,
                fetchConfigCallback, "正在加载 ...");
    }

    private void onApplyWithdrawal() {
        Intent applyIntent = new Intent(this, WithdrawalApplyActivity.class);
        // The coin count is passed as the string currently shown in tvCurrentCoin, not as a
        // number.
        applyIntent.putExtra("coin", tvCurrentCoin.getText().toString().trim());
        startActivity(applyIntent);
        // Closing this screen means returning from the apply screen does not come back here.
        finish();
    }

    private HttpCallBack fetchConfigCallback = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            setViews(object);
        }

        @Override
        protected void wrongCode(int code, String msg) {
            // A non-success code puts the server's message in the hint area instead of a toast,
            // and the apply button keeps its current visibility.
            tvWithdrawalHint.setText(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("网络错误");
        }
    };

    public void setViews(JSONObject jsoResult) {
        // A null result leaves every view untouched. optInt returns 0 for a missing key, so a
        // response without totalCoin shows 0, and one without canWithdrawal is treated as not
        // allowed. For example, totalCoin 120 with canWithdrawal 1 shows 120 and reveals the apply
        // button.
        if (jsoResult != null) {
            int totalCoin = jsoResult.optInt("totalCoin");

            if (LoginHelper.getInstance().isLogined()) {
                tvName.setText(LoginHelper.getInstance().getUserEntity().profile.nicename);
            }
            tvCurrentCoin.setText(String.valueOf(totalCoin));

            int canWithdrawal = jsoResult.optInt("canWithdrawal");
            if (canWithdrawal == 1) {
                tvWithdrawalHint.setText(jsoResult.optString("description"));
                btnApply.setVisibility(View.VISIBLE);
            } else {
                tvWithdrawalHint.setText(jsoResult.optString("description"));
            }
        }
    }
}
