/*
 * Collects the payee's name, bank card number, bank and contact, checks that each is non-empty,
 * and posts them as a withdrawal request. The coin amount arrives as the "coin" extra from
 * WithdrawalActivity and is only shown in tvCoinHint; it is not part of the request. Tapping the
 * apply button runs onApply, which validates the fields and calls applyWithdrawal. The result
 * returns through applyCallBack, where success shows the server's message in a dialog whose
 * confirm button closes the screen.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.AndroidUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请提现
 */
public class WithdrawalApplyActivity extends BaseActivity {

    private EditText etName;
    private EditText etBankCardNo;
    private EditText etBank;
    private EditText etContact;
    private TextView tvCoinHint;

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_withdrawal_apply;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("申请提现");

        // tvCoinHint is used here, so findViewsById must already have run. A missing or empty
        // extra leaves the hint with its layout text.
        String coin = intent.getStringExtra("coin");
        if (!isEmpty(coin)) {
            tvCoinHint.setText("提现金币: " + coin);
        }
    }

    @Override
    public void findViewsById(View contentView) {
        etName = (EditText) findView(contentView, R.id.et_name);
        etBankCardNo = (EditText) findView(contentView, R.id.et_bank_card_no);
        etBank = (EditText) findView(contentView, R.id.et_bank);
        etContact = (EditText) findView(contentView, R.id.et_contact);
        tvCoinHint = (TextView) findView(contentView, R.id.tv_coin_hint);
        findView(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                onApply();
                break;

            default:
                break;
        }
    }

    private void onApply() {
        // Hides the soft keyboard first. The fields are then checked in the order name, card
        // number, bank, contact. Values are trimmed, so whitespace-only input counts as empty. The
        // first empty field stops the check with its own toast, so one tap shows at most one
        // message.
        AndroidUtil.closeSoftKeyboard(this);

        String name = etName.getText().toString().trim();
        if (isEmpty(name)) {
            showToast("请填写姓名");
            return;
        }

        String bankCardNo = etBankCardNo.getText().toString().trim();
        if (isEmpty(bankCardNo)) {
            showToast("请填写银行卡号");
            return;
        }

        String bank = etBank.getText().toString().trim();
        if (isEmpty(bank)) {
            showToast("请填写开户银行");
            return;
        }

        String contact = etContact.getText().toString().trim();
        if (isEmpty(contact)) {
            showToast("请填写联系方式");
            return;
        }

        applyWithdrawal(name, bankCardNo, bank, contact);
    }

    private void applyWithdrawal(String name, String bankCardNo, String bank, String contact) {
        RequestParams params = new RequestParams();
        // The request carries the fixed user parameters plus the four trimmed values under the
        // keys name, bankCardNo, bank and contact.
        UserEntity.addFixedParams(params);
        params.put("name", name);
        params.put("bankCardNo", bankCardNo);
        params.put("bank", bank);
        params.put("contact", contact);
        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/Withdrawal/withdrawalApply", params,
                applyCallBack, "正在提交申请 ...");
    }

    private HttpCallBack applyCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            // The dialog has no title and shows the server's success message; the screen stays
            // open until its confirm button is tapped.
            DialogManager.showInfoDialog(
                    WithdrawalApplyActivity.this,
                    null,
                    message,
                    new DialogManager.DialogConfirmListener() {
                        @Override
                        public void onConfirmBtnClick(String inputInfo) {
                            finish();
                        }
                    });
        }

        @Override
        protected void wrongCode(int code, String msg) {
            // On a rejected request the entered values stay in the fields, so the user can correct
            // them and tap apply again.
            showToast(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("网络错误");
        }
    };
}
