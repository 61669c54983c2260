/*
 * Shows the current user's identity-verification state. On setup, fetchStatus posts the fixed user
 * params to the status endpoint. fetchCallBack hands a successful JSON response to fetchSuccess,
 * which picks the hint text and decides whether the apply button appears. The apply button opens
 * AuthenticationApplyActivity and closes this screen, so going back from the form does not return
 * to this status view.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationStatusActivity extends BaseActivity {

    private Button btnApply;
    private TextView tvHint;
    private ImageView ivHint;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authentication_status;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("身份认证");
        fetchStatus();
    }

    @Override
    public void findViewsById(View contentView) {
        tvHint = (TextView) findView(contentView, R.id.tv_hint);
        ivHint = (ImageView) findView(contentView, R.id.iv_hint);
        btnApply = (Button) findView(contentView, R.id.btn_apply);

        btnApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnApply) {
            startActivity(new Intent(this, AuthenticationApplyActivity.class));
            finish();
        }
    }

    private void fetchStatus() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        // The response goes to fetchCallBack, which is a field and so already exists when this
        // runs.
        sendPostRequestWithLoadingDialog("https://api.sample-app.example/index.php/api/artist/authenticationstatus", params, fetchCallBack, "正在获取");
    }

    private HttpCallBack fetchCallBack = new HttpCallBack(this) {

        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            fetchSuccess(object);
        }

        @Override
        protected void wrongCode(int code, String msg) {
            // Shows and logs the server's message when it returns a non-success code.
            showToast(msg);
            printf(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("网络错误");
        }
    };

    private void fetchSuccess(JSONObject object) {
        // optInt yields 0 for a missing key, so absent fields mean not authenticated and status 0.
        boolean isAuthentication = object.optInt("authentication") == 1;
        int status = object.optInt("status");
        String description = object.optString("description");
        // Authentication overrides status. Otherwise status 1 means under review with no button, 3
        // means rejected with the server's description plus the button, and any other value,
        // including 0, means not submitted plus the button.
        if (isAuthentication) {
            ivHint.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("已通过身份认证\n" + description);
        } else {
            if (status == 1) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("您已提交身份认证\n正在审核中...");
            } else if (status == 3) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("您的认证信息被拒绝\n" + description);
                btnApply.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("您未提交认证信息");
                btnApply.setVisibility(View.VISIBLE);
            }
        }
    }
}
