/*
 * Shows one direct-buy order, looked up by the order number passed as an intent extra.
 * requestOrder posts it with the fixed user parameters behind a loading dialog. A successful reply
 * is parsed into orderEntity, fills the views, hides the empty placeholder and reveals the delete
 * text. Delete asks for confirmation, posts the deletion and, on success, sets RESULT_OK and
 * finishes. Tapping the goods area first resolves the order's buy id to an item id through another
 * request, then opens LeyingDetailActivity.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.LeyingOrderEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.utils.DateUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LeyingOrderActivity extends BaseActivity {

    /**
     * Sent as "id" to both the detail and the delete endpoints.
     */
    private String orderNo;
    /**
     * Null until the detail request succeeds; fetchLeyingId does nothing while it is null.
     */
    private LeyingOrderEntity orderEntity;

    private View emptyView;
    private TextView tvStatus;
    private TextView tvOrderNo;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvLocation;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvNumber;
    private TextView tvTotal;
    private TextView tvDescrption;

    private ImageView ivCover;

    public static Intent getIntent(Context mContext, String orderNo) {
        Intent intent = new Intent(mContext, LeyingOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        return intent;
    }

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_leying_order;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("订单详情", "删除");
        // The delete text stays invisible until setViews shows a loaded order.
        setActionBarBtnRightTextVisibility(View.INVISIBLE);

        requestOrder();
    }

    @Override
    public void findViewsById(View contentView) {
        emptyView = findView(contentView, R.id.empty_loading);

        tvStatus = (TextView) findView(contentView, R.id.tv_status);
        tvOrderNo = (TextView) findView(contentView, R.id.tv_out_trade_no);
        tvTime = (TextView) findView(contentView, R.id.tv_time);
        tvName = (TextView) findView(contentView, R.id.tv_name);
        tvPhone = (TextView) findView(contentView, R.id.tv_phone);
        tvLocation = (TextView) findView(contentView, R.id.tv_identify_or_address);
        tvTitle = (TextView) findView(contentView, R.id.tv_title);
        tvPrice = (TextView) findView(contentView, R.id.tv_money);
        tvNumber = (TextView) findView(contentView, R.id.tv_number);
        tvTotal = (TextView) findView(contentView, R.id.tv_total_money);
        tvDescrption = (TextView) findView(contentView, R.id.tv_description);

        ivCover = (ImageView) findView(contentView, R.id.iv_cover);

        // The whole goods area is clickable and leads to the item's detail page.
        findView(contentView, R.id.good_wrapper).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.good_wrapper:
                fetchLeyingId();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        // The delete request uses the order number from the intent, not one taken from the loaded
        // entity.
        deleteOrder(orderNo);
    }

    private HttpCallBack orderDetailCallBack = new HttpCallBack(LeyingOrderActivity.this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            orderEntity = LeyingOrderEntity.parse(object);
            // setViews ignores a null result, so the empty placeholder stays visible and delete
            // stays hidden.
            setViews(orderEntity);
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

    private void requestOrder() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("id", orderNo);
        sendPostRequestWithLoadingDialog("https://api.shop.example/index.php/api/Leying/orderDetail", params, orderDetailCallBack, "正在获取详情");
    }

    private void setViews(LeyingOrderEntity entity) {
        if (entity != null) {
            // Hiding the placeholder and showing the delete text happen only here, after a
            // non-null order.
            emptyView.setVisibility(View.GONE);
            setActionBarBtnRightTextVisibility(View.VISIBLE);

            tvStatus.setText("当前状态: " + entity.status);
            tvOrderNo.setText("订单号: " + entity.id);
            tvTime.setText(DateUtil.getReadableDate(entity.time));
            tvName.setText(entity.userName);
            tvPhone.setText(entity.userPhone);
            tvLocation.setText(entity.userAddress);

            displayImageNotFit(ivCover, entity.coverImageUrl, R.drawable.bg_default_image);
            tvTitle.setText(entity.buyTitle);
            tvPrice.setText("¥ " + entity.buyPrice);
            tvNumber.setText("数量: " + entity.buyNumber);
            tvTotal.setText("合计: ¥" + entity.buyTotalFee);
        }
    }

    private void deleteOrder(final String id) {
        // The request is sent only after the user confirms; the dialog's input argument is unused.
        DialogManager.showDialogWithTwoButton(this, "确定删除吗 ?",new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String input) {
                RequestParams params = new RequestParams();
                UserEntity.addFixedParams(params);
                params.put("id", id);
                sendPostRequestWithLoadingDialog("https://api.shop.example/index.php/api/Leying/deleteOrder", params, new HttpCallBack(LeyingOrderActivity.this) {
                    @Override
                    protected void handleSuccess(JSONObject object, String message) throws JSONException {
                        showToast(message);
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // order was deleted.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void wrongCode(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void requestOccurError(int tag) {
                        showToast("网络错误");
                    }
                }, "正在删除 ...");
            }
        });
    }

    /**
     * 通过订单中的 buyId, 再获取 leying 的ID, 得到 leying id 再跳转到 LeyingDetailActivity中
     */
    private void fetchLeyingId() {
        // Without a loaded order there is no buyId to send, so taps before loading are ignored.
        if (orderEntity != null) {
            RequestParams params = new RequestParams();
            params.put("buyId", orderEntity.buyId);
            sendPostRequestWithLoadingDialog("https://api.shop.example/index.php/api/Leying/fetchLeyingIdByBuyId", params, new HttpCallBack(LeyingOrderActivity.this) {
                @Override
                protected void handleSuccess(JSONObject object, String message) throws JSONException {
                    String id = object.optString("leyingId");
                    // This screen is not finished, so going back from the detail page returns to
                    // the order.
                    startActivity(LeyingDetailActivity.getIntent(LeyingOrderActivity.this, id));
                }

                @Override
                protected void wrongCode(int code, String msg) {
                    showToast(msg);
                }

                @Override
                protected void requestOccurError(int tag) {
                    showToast("网络错误");
                }
            }, "正在获取...");
        }
    }
}
