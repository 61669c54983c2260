/*
 * Order confirmation screen for a LeyingBuyEntity passed in the intent. It shows the item, unit
 * price and stock, and a total that updates as the quantity picker changes. The buyer's name,
 * phone and address come back from ReceiveInfoEditActivity under request 10091. Buying checks
 * login and those fields, then asks the server to create an order. The returned pay string goes to
 * the Alipay SDK on a background thread, and the result comes back to the main thread through
 * mHandler. Status 9000 opens LeyingBuyResultActivity with orderNo, which signCallBack stored from
 * the order response.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.model.AlipayPayResult;
import com.sellevan.leying.entity.LeyingBuyEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.widget.swipenumberpicker.OnValueChangeListener;
import com.sellevan.leying.widget.swipenumberpicker.SwipeNumberPicker;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class LeyingBuyConfirmActivity extends BaseActivity implements OnValueChangeListener {


    /**
     * Null when the "buyEntity" extra is missing. setContentViewsData then shows an error dialog,
     * and every method that uses it checks for null first.
     */
    private LeyingBuyEntity entity;

    private SwipeNumberPicker etBuyNumber;

    private ImageView ivCover;

    private TextView tvName, tvPhone, tvIdentifyAddress, tvTitle, tvMoney, tvDescription, tvRemain, tvTotalMoney;

    /**
     * The hint is shown until receive info first comes back from the edit screen, when
     * onActivityResult swaps it for the info wrapper.
     */
    private View wrapperReceiveInfo, wrapperReceiveHint;

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        entity = (LeyingBuyEntity) intent.getSerializableExtra("buyEntity");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_leying_buy_confirm;
    }

    @Override
    public void findViewsById(View contentView) {
        findView(contentView, R.id.wrapper_info).setOnClickListener(this);
        findView(contentView, R.id.btn_sure_buy).setOnClickListener(this);
        ivCover = (ImageView) findView(contentView, R.id.iv_cover);

        tvName = (TextView) findView(contentView, R.id.tv_name);
        tvPhone = (TextView) findView(contentView, R.id.tv_phone);
        tvIdentifyAddress = (TextView) findView(contentView, R.id.tv_identify_or_address);
        tvTitle = (TextView) findView(contentView, R.id.tv_title);
        tvMoney = (TextView) findView(contentView, R.id.tv_money);
        tvTotalMoney = (TextView) findView(contentView, R.id.tv_total_money);
        tvDescription = (TextView) findView(contentView, R.id.tv_description);

        etBuyNumber = (SwipeNumberPicker) findView(contentView, R.id.et_buy_number);
        tvRemain = (TextView) findView(contentView, R.id.tv_remain);

        wrapperReceiveHint = findView(contentView, R.id.wrapper_receive_info_hint);
        wrapperReceiveInfo = findView(contentView, R.id.wrapper_receive_info);

        etBuyNumber.setOnValueChangeListener(this);
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("确认下单");
        // The dialog does not stop the rest of setup. seViews still runs but does nothing for a
        // null entity.
        if(entity == null) {
            DialogManager.showInfoDialog(this, null, "购买商品错误", new DialogManager.DialogConfirmListener() {
                @Override
                public void onConfirmBtnClick(String text) {
                    LeyingBuyConfirmActivity.this.finish();
                }
            });
        }
        // Uses the views assigned in findViewsById, so those must already be set.
        seViews();
    }

    private void seViews() {
        if(entity != null) {
            tvTitle.setText(entity.title);
            tvMoney.setText("¥ " + entity.price);
            tvRemain.setText("剩余数量: " + entity.remain);

            displayImageNotFit(ivCover, entity.imgUrl, R.drawable.bg_default_image);

            // Caps the picker at the stock. onBuy still compares the quantity with remain before
            // sending.
            etBuyNumber.setMaxValue(entity.remain);
            // Sets the first total from the picker's starting value, because onValueChange fires
            // only on later changes.
            setTotalMoney(etBuyNumber.getValue());
        }
    }

    private void setTotalMoney(int number) {
        if(entity != null) {
            // Example: price 20 and 3 units give 60, shown as "60.00". The pattern always prints
            // two decimals and at least one integer digit, so 0.5 would show as "0.50".
            double total = number * entity.price;
            DecimalFormat df = new DecimalFormat("#####0.00");
            tvTotalMoney.setText("合计: ¥ " + df.format(total));
        } else {
            tvTotalMoney.setText("合计: ¥ 0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wrapper_info:
                editReceiveInfo();
                break;
            case R.id.btn_sure_buy:
                onBuy();
                break;
        }
    }

    private void onBuy() {
        // The checks run in order: login, name, phone, address. The first failure shows its toast
        // and returns without sending.
        if (!LoginHelper.getInstance().isLogined()) {
            showToast("请先登录");
            return;
        }
        // These fields are filled only by setReceiveInfo, so they stay empty until the edit screen
        // returns data.
        String customerName = tvName.getText().toString().trim();
        if (isEmpty(customerName)) {
            showToast("请填写姓名");
            return;
        }
        String customerPhone = tvPhone.getText().toString().trim();
        if (isEmpty(customerPhone)) {
            showToast("请填写电话");
            return;
        }
        String customerAddress = tvIdentifyAddress.getText().toString().trim();
        if (isEmpty(customerAddress)) {
            showToast("请填写收货信息");
            return;
        }

        int buyNumber = etBuyNumber.getValue();

        if(entity != null) {
            if(buyNumber > entity.remain) {
                showToast("购买数量不能大于库存量");
            } else {
                RequestParams params = new RequestParams();
                params.put("customerName", customerName);
                params.put("customerPhone", customerPhone);
                params.put("customerAddress", customerAddress);
                params.put("creditNumber", customerAddress);
                params.put("number", buyNumber);
                params.put("id", entity.id);

                // requestSign adds UserEntity's fixed fields to these params before posting them.
                requestSign(params);
            }
        } else {
            showToast("信息出错.");
        }

    }


    /**
     * Reads "orderId" and "willString" from the order response. orderNo is stored before pay
     * starts, so it is set when the payment result arrives in mHandler.
     */
    private HttpCallBack signCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            LeyingBuyConfirmActivity.this.orderNo = object.optString("orderId");
            LeyingBuyConfirmActivity.this.pay(object.optString("willString"));
        }

        @Override
        protected void wrongCode(int code, String msg) {
            LeyingBuyConfirmActivity.this.showToast(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            LeyingBuyConfirmActivity.this.showToast("网络错误");
        }
    };

    private void requestSign(RequestParams params) {
        UserEntity.addFixedParams(params);
        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/Leying/genorder", params, signCallBack, "正在生成订单...");
    }

    /**
     * call alipay sdk pay. 调用支付宝支付
     *
     */
    private void pay(final String payInfo) {
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread. Its result
        // is posted to mHandler so that toasts and activity starts happen on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(LeyingBuyConfirmActivity.this);
                // 调用支付接口
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                // The value 1 must match the case in mHandler's handleMessage. Any other value is
                // ignored there.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private String orderNo;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, which
     * is the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    printf("支付结果: " + msg.obj.toString());
                    // Only the status field of the parsed result decides the outcome below.
                    AlipayPayResult payResult = new AlipayPayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) { // 判断resultStatus 为“9000”则代表支付成功
                        verifyOrder();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {// 其他值就可以判断为支付失败
                            showToast("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void verifyOrder() {
        // Depends on orderNo set by signCallBack. Finishing afterwards keeps back from the result
        // screen from returning to this order form.
        startActivity(LeyingBuyResultActivity.getIntent(this, orderNo));
        finish();
    }

    private void editReceiveInfo() {
        Intent intent = new Intent(this, ReceiveInfoEditActivity.class);
        intent.putExtra("name", tvName.getText().toString().trim());
        intent.putExtra("phone", tvPhone.getText().toString().trim());
        intent.putExtra("other", tvIdentifyAddress.getText().toString().trim());
        startActivityForResult(intent, 10091);
    }

    private void setReceiveInfo(String name, String phone, String otherInfo) {
        tvName.setText(name);
        tvPhone.setText(phone);
        tvIdentifyAddress.setText(otherInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 10091 is handled here. All other request codes go to the base class.
        if (requestCode == 10091) {
            // A cancel or a missing intent leaves the current receive info and the hint visibility
            // unchanged.
            if (resultCode == RESULT_OK && data != null) {
                wrapperReceiveInfo.setVisibility(View.VISIBLE);
                wrapperReceiveHint.setVisibility(View.GONE);
                setReceiveInfo(data.getStringExtra("name"), data.getStringExtra("phone"), data.getStringExtra("other"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onValueChange(SwipeNumberPicker view, int oldValue, int newValue) {
        setTotalMoney(newValue);
        return true;
    }
}
