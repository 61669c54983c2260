/*
 * Lets the user toggle three push-notification preferences that are loaded from and saved to the
 * server, plus one switch that turns RongIM notification quiet hours on or off immediately. On
 * setup, two independent loads run: an HTTP fetch fills the three preference switches, and a
 * RongIM query sets the quiet-hours switch. The three preference switches change nothing until the
 * title-bar save button posts them, and a successful save closes the screen. The quiet-hours
 * switch is never part of that save; its listener calls RongIM directly, and the messageSBAutoSet
 * flag keeps programmatic updates from re-triggering those calls.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.tornerio.frame.module.http.HttpCallBack;
import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 消息设置界面  ;
 */
public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * These three switches mirror server-side settings and are only written back when the save
     * button is pressed.
     */
    private SwitchButton activitySB;
    private SwitchButton photoSB;
    private SwitchButton passbySB;

    /**
     * Unlike the switches above, this one acts at once through RongIM quiet hours rather than
     * through the save request.
     */
    private SwitchButton messageSB;
    private SwitchButton soundSB;
    private SwitchButton vibrateSB;
    /**
     * Set to true only while the quiet-hours switch is being updated from RongIM's stored state,
     * so onCheckedChanged can tell that change apart from a user toggle.
     */
    private boolean messageSBAutoSet = false;

    private Handler mHandler = new Handler();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("消息设置", "保存");
        // The server fetch and the RongIM query run independently and may complete in either
        // order, since each one updates only its own switches.
        fetchMessageSetting();

        setQuietViews();
    }

    @Override
    public void findViewsById(View contentView) {
        activitySB = findView(contentView, R.id.switch_activity);
        photoSB = findView(contentView, R.id.switch_photo);
        passbySB = findView(contentView, R.id.switch_passby);

        messageSB = findView(contentView, R.id.switch_message);
        soundSB = findView(contentView, R.id.switch_sound);
        vibrateSB = findView(contentView, R.id.switch_vibrate);

        // Only the quiet-hours switch gets a listener; the other switches are read when the user
        // saves.
        messageSB.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onTitleRightBtnClick(final View view) {
       // Only the three server-backed switches are sent; the quiet-hours state was already applied
       // through RongIM when it was toggled.
       saveMessageSetting(activitySB.isChecked(), photoSB.isChecked(), passbySB.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Skipping auto-set changes keeps the state loaded in setQuietViews from immediately
        // calling set or remove quiet hours again.
        if (buttonView == messageSB && !messageSBAutoSet) {
            if (isChecked)
                setConversationQuiteTime();
            else
                cancelConversationQuite();
        }
    }

    private void setQuietViews() {
        // When RongIM has no instance, the switch keeps its layout default and no query is made.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
                @Override
                public void onSuccess(final String s, final int i) {
                    printf("获取消息免打扰成功. String = " + s + ",   i = " + i);
                    // Touching the switch is pushed onto the UI thread because the SDK callback is
                    // not assumed to arrive there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageSBAutoSet = true;
                            // Quiet hours count as on only when a start time is present and the
                            // span is nonzero; for example ("00:00:00", 1439) checks the switch,
                            // while an empty start or a span of 0 leaves it unchecked.
                            messageSB.setChecked(!(isEmpty(s) || i == 0));
                            messageSBAutoSet = false;
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    printf("获取消息免打扰失败. errorCode= " + errorCode.getMessage());
                }
            });
    }

    /**
     * Applies already-decoded booleans; the server's inverted encoding is handled by the callers.
     */
    private void setViews(boolean isActivity, boolean isPhoto, boolean isPassBy) {
        activitySB.setChecked(isActivity);
        photoSB.setChecked(isPhoto);
        passbySB.setChecked(isPassBy);
    }

    private void fetchMessageSetting() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        sendPostRequest("https://api.host.example/index.php/api/message/fetchMessageSetting", params,
                fetchMessageSettingCallBack, false);
    }

    private HttpCallBack fetchMessageSettingCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            printf("获取用户设置成功. msg = " + message);
            // A null payload leaves the switches at their layout defaults.
            if (object != null) {
                // The server uses 0 for receive and any other value for do not receive, so a field
                // of 0 turns its switch on; a missing field reads as 0 and also turns it on.
                setViews(object.optInt("receiveActivity") == 0, object.optInt("receivePhoto") == 0,
                        object.optInt("receivePassby") == 0);
            }
        }

        @Override
        protected void wrongCode(int code, String msg) {
            printf("获取用户设置失败. msg = " + msg);
        }
    };

    private void saveMessageSetting(boolean isActivity, boolean isPhoto, boolean isPassby) {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        // Same inverted encoding as the fetch: a checked switch is sent as 0 and an unchecked one
        // as 1.
        params.put("receiveActivity", isActivity?0:1);
        params.put("receivePhoto", isPhoto?0:1);
        params.put("receivePassby", isPassby?0:1);
        sendPostRequestWithLoadingDialog("https://api.host.example/index.php/api/message/saveMessageSetting",
                params, saveMessageSettingCallBack, "正在保存设置 ...");
    }

    private HttpCallBack saveMessageSettingCallBack = new HttpCallBack(this) {
        @Override
        protected void handleSuccess(JSONObject object, String message) throws JSONException {
            showToast(message);
            printf("保存用户设置成功. msg = " + message);
            // The screen closes only after a confirmed save; server error codes and request
            // failures show a toast and keep the screen open so the user can retry.
            finish();
        }

        @Override
        protected void wrongCode(int code, String msg) {
            showToast(msg);
        }

        @Override
        protected void requestOccurError(int tag) {
            showToast("保存失败");
        }
    };

    private void setConversationQuiteTime() {
        // 全天免打扰
        final String start = "00:00:00";
        // Starting at 00:00:00, a span of 24*60-1 = 1439 minutes lasts until 23:59, which covers
        // the whole day.
        final int span = 24 * 60 - 1;
        if (RongIM.getInstance() != null)
            RongIM.getInstance().setNotificationQuietHours(start, span, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // Only logging follows the result, and it is posted to mHandler; the switch is
                    // not reverted if the call fails.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            printf("设置消息免打扰成功");
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            printf("设设置消息免打扰失败.");
                        }
                    });
                }
            });
    }

    private void cancelConversationQuite() {
        if (RongIM.getInstance() != null) {
            // The remove call itself is posted to mHandler, so it runs on the main thread that
            // created the handler, after any work already queued there.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    printf("已经取消消息免打扰");
                                }
                            });
                        }

                        @Override
                        public void onError(final RongIMClient.ErrorCode errorCode) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    printf("移除会话通知周期-oonError:" + errorCode.getValue());
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
