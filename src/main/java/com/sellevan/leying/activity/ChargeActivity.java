/*
 * Lets a logged-in user buy 影红币 with Alipay and credits the new balance. On display it requests
 * the charge config (coin rate, current coin, preset amounts) and fills the grid. The user then
 * picks a preset or types an amount, and both paths end in currentSelectMoney. Pressing charge
 * asks the server for an order and runs the returned pay string through PayTask on a worker
 * thread. mHandler takes the result back to the main thread; on status 9000 the saved order number
 * is verified before the coin balance is updated and the activity finishes with RESULT_OK.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.ChargeSelectionAdapter;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.model.AlipayPayResult;
import com.sellevan.leying.entity.ChargeSelectionEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.widget.GridViewForScrollView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class ChargeActivity extends BaseActivity implements TextWatcher {
    private TextView tvName;
    private TextView tvCurrentCoin;
    private TextView tvSelection;
    private TextView tvInputHint;
    private EditText etInputMoney;
    private GridViewForScrollView gridview;
    private View loadingWrapper;
    private ChargeSelectionAdapter adapter;

    private List<ChargeSelectionEntity> chargeSelectionEntityList = new ArrayList<>();
    /**
     * Coins granted per yuan. The config response replaces it, and optInt gives 0 there if the key
     * is absent.
     */
    private int proportion = 100; // 充值比例
    /**
     * Amount to charge, written by both the grid and the text box through setSelectionHint.
     * genOrder refuses any value not above 0.
     */
    private double currentSelectMoney = 0;
    private boolean showResult = true;
    /**
     * Order id from the genChargeOrder response, kept so verifyOrder can send it after Alipay
     * reports success.
     */
    private String outTradeNo;

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        showResult = intent.getBooleanExtra("showResult", true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("影红币充值", "记录");

        adapter = new ChargeSelectionAdapter(this, chargeSelectionEntityList, this);
        gridview.setAdapter(adapter);
        // The adapter is attached while the list is still empty; requestConfig later fills the
        // same shared list in place.
        requestConfig();
    }

    @Override
    public void findViewsById(View contentView) {
        tvName = (TextView) findView(contentView, R.id.tv_name);
        tvCurrentCoin = (TextView) findView(contentView, R.id.tv_current_coin);
        gridview = (GridViewForScrollView) findView(contentView, R.id.gv_selection);
        tvSelection = (TextView) findView(contentView, R.id.tv_selection_hint);
        etInputMoney = (EditText) findView(contentView, R.id.et_input_money);
        tvInputHint = (TextView) findView(contentView, R.id.tv_edit_hint);
        etInputMoney.addTextChangedListener(this);
        loadingWrapper = findView(contentView, R.id.wrapper_loading);
        findView(contentView, R.id.btn_charge).setOnClickListener(this);
    }

    /**
     * Called only after the config arrives, so the balance shown already includes currentCoin from
     * that response. Name and coin stay unset when the user is not logged in.
     */
    private void setViews() {
        if (LoginHelper.getInstance().isLogined()) {
            UserEntity userEntity = LoginHelper.getInstance().getUserEntity();
            tvName.setText(userEntity.profile.nicename);
            tvCurrentCoin.setText("" + userEntity.coin);
        }
        animHideLoadingView();
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        startActivity(new Intent(this, ChargeHistoryActivity.class));
    }

    /**
     * Fades the loading cover over 350 ms and sets it GONE when the fade ends. The visibility
     * check keeps a later call from replaying the fade.
     */
    private void animHideLoadingView() {
        if (loadingWrapper.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(350);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    loadingWrapper.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            loadingWrapper.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_charge:
                genOrder();
                break;
        }
    }

    /**
     * The action handled here carries the picked amount as its first parameter. Clearing the text
     * box fires afterTextChanged with empty text, which returns early, so the grid selection just
     * made is not cleared again.
     */
    @Override
    public Object invokeController(int action, Object... params) {
        // 选中了某个充值金额
        if (action == 4096 && params != null && params.length > 0) {
            double money = (double) params[0];
            setSelectionHint(money);
            etInputMoney.setText("");
            tvInputHint.setText("");
            return null;
        }

        return super.invokeController(action, params);
    }

    private void setSelectionHint(double money) {
        currentSelectMoney = money;
        tvSelection.setText("已选择 " + (int) money + " 元");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Typing an amount overrides the grid: every grid item is unselected, then the parsed value
     * becomes the selection. The hint shows the whole-yuan part times proportion, e.g. 50.5 with
     * proportion 100 shows 5000.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!isEmpty(etInputMoney.getText().toString().trim())) {
            clearSelection();
            try {
                double money = Double.valueOf(etInputMoney.getText().toString().trim());
                // Over the cap, the last digit is dropped and the shorter text is set, which
                // re-enters this method. For example 150000 becomes 15000, which then passes and
                // is selected. Parse failures such as a lone "." are only logged, after the grid
                // has already been cleared.
                if (money > 100000) { // 限制金额
                    String tempString = String.valueOf((int) (money / 10));
                    etInputMoney.setText(tempString);
                    etInputMoney.setSelection(tempString.length());
                    showToast("最多 100000 元");
                } else {
                    setSelectionHint(money);
                    tvInputHint.setText("影红币: " + (int) (money) * proportion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets every item's isSelect flag and redraws the grid so that no preset appears chosen.
     */
    private void clearSelection() {
        if (chargeSelectionEntityList != null) {
            Iterator<ChargeSelectionEntity> iterator = chargeSelectionEntityList.iterator();
            while (iterator.hasNext()) {
                ChargeSelectionEntity entity = iterator.next();
                entity.isSelect = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void requestConfig() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);

        sendPostRequest("https://api.app.example/index.php/api/Talk/chargeConfig", params, fetchConfigCallback, false);
    }

    /**
     * Applies the config. It stores proportion and copies a non-negative currentCoin into the
     * logged-in user. It replaces the list contents in place so the adapter keeps the same list,
     * then refreshes the header and hides the loading cover. A missing "option" array makes
     * getJSONArray throw.
     */
    private HttpCallBack fetchConfigCallback = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            proportion = object.optInt("proportion");
            int coin = object.optInt("currentCoin");
            if (coin >= 0)  // 更新账户余额
                LoginHelper.getInstance().getUserEntity().coin = coin;
            JSONArray optionArray = object.getJSONArray("option");
            List<ChargeSelectionEntity> list = ChargeSelectionEntity.parse(optionArray);
            chargeSelectionEntityList.clear();
            chargeSelectionEntityList.addAll(list);
            adapter.notifyDataSetChanged();
            setViews();
        }

        @Override
        protected void wrongCode(int code, String msg) {
            showToast(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("网络错误");
        }
    };

    /**
     * Only a positive currentSelectMoney is sent as money; the server reply goes to signCallBack.
     */
    private void genOrder() {
        if (currentSelectMoney <= 0) {
            showToast("请选择充值金额");
            return;
        }

        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("money", Double.valueOf(currentSelectMoney));

        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/Talk/genChargeOrder", params, signCallBack, "正在生成订单...");
    }

    /**
     * Saves orderId before starting payment, since verifyOrder needs it once the Alipay result
     * comes back.
     */
    private HttpCallBack signCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            outTradeNo = object.optString("orderId");
            pay(object.optString("payString"));
        }

        @Override
        protected void wrongCode(int code, String msg) {
            showToast(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("网络错误");
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The raw result
     * string is posted to mHandler to be read on the main thread.
     */
    private void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ChargeActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = MSG_ALIPAY;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int MSG_ALIPAY = 1;

    /**
     * Main-thread side of the payment. It parses the result string; 9000 leads to server
     * verification, while 8000, 4000 and any other status only show a toast and leave the activity
     * open.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY: {
                    printf("支付结果: " + msg.obj.toString());
                    AlipayPayResult payResult = new AlipayPayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        verifyOrder();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            showToast("请先安装支付宝客户端");
                        } else {
                            showToast("支付失败 " + resultStatus);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * With an order id present, shows a loading dialog and sends the verification two seconds
     * later on the main thread. verifyOrderCallBack dismisses the dialog.
     */
    private void verifyOrder() {
        if (isEmpty(outTradeNo)) {
            showToast("订单号为空");
        } else {
            showLoadingDialog("正在校验订单 ...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RequestParams params = new RequestParams();
                    params.put("outTradeNo", outTradeNo);
                    UserEntity.addFixedParams(params);
                    sendPostRequest("https://api.app.example/index.php/api/Talk/verifyorder", params, verifyOrderCallBack, false);
                }
            }, 2000);
        }
    }

    /**
     * Each outcome dismisses the loading dialog shown by verifyOrder, and onFinished dismisses it
     * as well.
     */
    private HttpCallBack verifyOrderCallBack = new HttpCallBack(this) {
        @Override
        public void onFinished(boolean success) {
            dismissLoadingDialog();
            super.onFinished(success);
        }

        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            dismissLoadingDialog();
            onChargeSuccess(object, message);
        }

        @Override
        protected void wrongCode(int code, String msg) {
            dismissLoadingDialog();
            showToast(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            dismissLoadingDialog();
            showToast("网络错误");
        }
    };

    /**
     * Sets the balance from totalCoin (0 if absent), shows the server message and returns
     * RESULT_OK to the caller before closing.
     */
    private void onChargeSuccess(JSONObject object, String message) {
        if (object != null && LoginHelper.getInstance().isLogined()) {
            // 修改余额
            LoginHelper.getInstance().getUserEntity().setCoin(object.optInt("totalCoin"));
        }
        showToast(message);
        setResult(RESULT_OK);
        finish();
    }

}
