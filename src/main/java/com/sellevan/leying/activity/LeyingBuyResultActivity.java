/*
 * Shows the result of a payment for one trade number, which it receives as an intent extra. Once
 * the screen is set up, it waits one second and then posts a verification request. The shared
 * callback hides the loading dialog and switches the icon and hint text to success or failure.
 * Only on success are the trade number and a button revealed; the button opens the order detail
 * screen and closes this one.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LeyingBuyResultActivity extends BaseActivity {

    private TextView tvHint;
    private ImageView ivHint;
    private TextView tvTradeNo;
    private View btnOrder;

    /**
     * Trade number read from the intent. When it is empty, no verification request is sent. It is
     * also handed to LeyingOrderActivity as that screen's order number.
     */
    private String outTradeNo;

    /**
     * The extra key must match the one initVariables reads back, or outTradeNo stays null.
     */
    public static Intent getIntent(Context mContext, String outTradeNo) {
        Intent intent = new Intent(mContext, LeyingBuyResultActivity.class);
        intent.putExtra("outTradeNo", outTradeNo);
        return intent;
    }

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        outTradeNo = intent.getStringExtra("outTradeNo");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_leying_buy_result;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("支付结果", "关闭");
        // Verification starts as soon as the screen content is set up; the right-hand action bar
        // text is handled by onTitleRightBtnClick.
        verifyOrder();
    }

    @Override
    public void findViewsById(View contentView) {
        findView(contentView, R.id.btn_view_order).setOnClickListener(this);
        btnOrder = findView(contentView, R.id.btn_view_order);
        ivHint = (ImageView)findView(contentView, R.id.iv_hint);
        tvHint = (TextView)findView(contentView, R.id.tv_hint);
        tvTradeNo = (TextView) findView(contentView, R.id.tv_order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_order:
                // The trade number is passed on as the order number. finish() removes this result
                // screen, so backing out of the order screen does not return here.
                startActivity(LeyingOrderActivity.getIntent(this, outTradeNo));
                finish();
                break;
            default:break;
        }
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        // The right-hand title text closes the screen the same way the back key does.
        onBackPressed();
    }

    /**
     * Every outcome dismisses the loading dialog. handleSuccess shows success only when the
     * response body's "success" flag is true, and optBoolean gives false when that key is missing,
     * so a reply the server accepted can still be shown as a failure.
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
            setViews(message, object.optBoolean("success"));
        }

        @Override
        protected void wrongCode(int code, String msg) {
            dismissLoadingDialog();
            setViews(msg, false);
        }

        @Override
        protected void requestOccurError(int tag) {
            dismissLoadingDialog();
            showToast("网络错误");
        }
    };

    private void verifyOrder() {
        // With no trade number, a toast is shown and no loading dialog or request follows.
        if (isEmpty(outTradeNo)) {
            showToast("订单号为空");
        } else {
            showLoadingDialog("正在校验订单 ...");

            // 等待一秒后, 再向服务端发出请求
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RequestParams params = new RequestParams();
                    params.put("outTradeNo", outTradeNo);
                    UserEntity.addFixedParams(params);

                    sendPostRequest("https://api.shop.example/index.php/api/Leying/verifyorder", params, verifyOrderCallBack, false);

                }
            }, 1000);
        }
    }

    /**
     * 设置界面显示
     * @param msg 提示消息
     * @param isSuccess 是否成功状态
     */
    private void setViews(String msg, boolean isSuccess) {
        // The icon and hint are shown in both cases. The trade number row and the view-order
        // button appear only on success, so after a failure the user can leave only through the
        // close text or back.
        ivHint.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.VISIBLE);
        if (isSuccess) {
            tvTradeNo.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);

            ivHint.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pay_result_success));
            tvHint.setText(msg);
            tvTradeNo.setText("订单号: " + outTradeNo);
        } else {
            ivHint.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pay_result_fail));
            tvHint.setText(msg);
        }
    }
}
