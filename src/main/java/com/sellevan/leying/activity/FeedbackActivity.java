/*
 * Collects feedback text and an optional contact, and posts both to the feedback endpoint when the
 * title-bar right button is tapped. Empty content blocks sending and shows a toast. On success the
 * server's message is shown and the screen closes. On an error code only the server's message is
 * shown and the user stays to retry.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    private EditText etContact, etContent;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("反馈或建议", "发送");
    }

    @Override
    public void findViewsById(View contentView) {
        etContact = (EditText) findView(contentView, R.id.et_contact);
        etContent = (EditText) findView(contentView, R.id.et_content);
    }


    @Override
    protected void onTitleRightBtnClick(View view) {
        String content = etContent.getText().toString().trim();
        // Content is trimmed first, so input made only of whitespace counts as empty and is not
        // sent.
        if(TextUtils.isEmpty(content)) {
            showToast("说几句吧");
        } else {
            // Contact is not validated and may be sent as an empty string.
            sendData(etContact.getText().toString().trim(), content);
        }
    }

    private void sendData(String contact, String content) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("contact", contact);
        // The last argument is the text shown in the loading dialog while the request runs.
        sendPostRequestWithLoadingDialog("https://api.app.example/index.php/api/Other/feedback", params, new HttpCallBack(this) {
            @Override
            protected void wrongCode(int code, String msg) {
                FeedbackActivity.this.showToast(msg);
            }

            @Override
            protected void handleSuccess(JSONObject object, String message) throws JSONException {
                FeedbackActivity.this.showToast(message);
                FeedbackActivity.this.finish();
            }
        }, "正在提交");
    }
}
