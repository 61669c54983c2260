/*
 * Shows a modal dialog that loads one sent gift's status by its id and lets the owner confirm or
 * withdraw it. The constructor loads the in and out animations. onCreate binds the views and
 * starts the status request at once. The request's callback replaces the loading area with the
 * gift details. Confirm and withdraw each show their own loading dialog, post the same id with the
 * user's fixed params, report success to the result listener and then close. Every close runs the
 * out animation first and calls the real Dialog cancel or dismiss afterwards, picked by a shared
 * flag.
 */
package com.sellevan.leying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.OptAnimationLoader;
import cn.pedant.SweetAlert.ProgressHelper;

import com.tornerio.frame.module.BitmapModule;
import com.tornerio.frame.module.FrameDialogManager;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.module.http.HttpModule;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.MeProfileRefreshHelper;
import com.sellevan.leying.utils.DateUtil;
import com.sellevan.leying.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGiftDialog extends Dialog implements View.OnClickListener {

    /**
     * In the code shown, this is called only on a successful confirm or withdraw, always with
     * isSuccess true and the server's JSON and message.
     */
    public interface SendGiftResultListener {
        void onSendGift(boolean isSuccess, JSONObject object, String message);
    }

    private Animation mOverlayOutAnim;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private ProgressHelper mProgressHelper;
    /**
     * Set by dismissWithAnimation just before the out animation starts and read when it ends, so
     * the real cancel (and its cancel listener) runs only for cancel-started closes.
     */
    private boolean mCloseFromCancel;

    private View mDialogView;

    private View loadingWrapper;
    private ProgressWheel loadingProgressWheel;
    private ImageView loadingErrorX;
    private TextView loadingHint;

    private View giftWrapper;
    private ImageView giftImage;
    private TextView giftTitle;
    private TextView giftDescription;
    private TextView giftStatus;
    private Button withdrawBtn, confirmSendBtn;

    /**
     * Posted as "sendGiftId" by the status, withdraw and confirm requests alike.
     */
    private String sendGiftId;

    /**
     * Holds the single loading dialog shown during withdraw or confirm; showLoadingDialog replaces
     * it.
     */
    private Dialog loadingDialog;

    public SendGiftDialog(Context context, String sendGiftId) {
        super(context, R.style.alert_dialog);
        this.sendGiftId = sendGiftId;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mProgressHelper = new ProgressHelper(context);

        // The casts need both animation resources to have a set at their root, or they throw
        // ClassCastException.
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.dialog_modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.dialog_modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content is hidden first so it does not show again between the end of the
                // animation and the posted close.
                mDialogView.setVisibility(View.GONE);
                // Posting runs the real close after this animation callback returns, rather than
                // tearing the window down inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            // SendGiftDialog.super reaches Dialog's own cancel and skips the
                            // override, which would start the out animation again.
                            SendGiftDialog.super.cancel();
                        } else {
                            SendGiftDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // dialog overlay fade out
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_send_gift);
        // The content frame is the view that is animated in and out; it must be set before onStart
        // or dismissWithAnimation, since both use it.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        loadingWrapper = findViewById(R.id.loading_wrapper);
        loadingProgressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        loadingErrorX = (ImageView) findViewById(R.id.error_x);
        loadingHint = ((TextView) findViewById(R.id.tv_hint));

        findViewById(R.id.btn_close).setOnClickListener(this);

        giftWrapper = findViewById(R.id.gift_wrapper);
        giftImage = ((ImageView) findViewById(R.id.gift_image));
        giftTitle = ((TextView) findViewById(R.id.gift_title));
        giftDescription = ((TextView) findViewById(R.id.gift_description));
        giftStatus = ((TextView) findViewById(R.id.gift_hint));
        withdrawBtn = ((Button) findViewById(R.id.btn_withdraw));
        confirmSendBtn = ((Button) findViewById(R.id.btn_confirm_send));

        withdrawBtn.setOnClickListener(this);
        confirmSendBtn.setOnClickListener(this);

        // This is the same progress wheel as loadingProgressWheel, handed to the progress helper.
        mProgressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.progressWheel));

        // The loading wrapper stays visible until this request's callback swaps or marks it.
        requestData();

    }

    @Override
    protected void onStart() {
        // Runs on every show, so the in animation plays each time the dialog appears.
        mDialogView.startAnimation(mModalInAnim);
        playAnimation();
    }

    /**
     * The real Dialog.cancel() will be invoked async-ly after the animation finishes.
     */
    @Override
    public void cancel() {
        // Back-press and outside-touch cancels go through the out animation; passing true makes
        // the end callback call the real cancel.
        dismissWithAnimation(true);
    }

    private SendGiftResultListener resultListener;

    /**
     * Returns this for chaining; it must be set before a confirm or withdraw succeeds, or the
     * result is dropped.
     */
    public SendGiftDialog setResultListener(SendGiftResultListener l) {
        resultListener = l;
        return this;
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation finishes.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * A second call during the animation restarts it and overwrites the flag, so the latest call
     * decides between cancel and dismiss.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    private void playAnimation() {
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        UserEntity.addFixedParams(params);
        params.put("sendGiftId", sendGiftId);
        // Each outcome ends in loadGiftFinished: success passes the JSON, a wrong code passes the
        // server text, and a transport error passes a fixed network-error text.
        HttpModule.post(getContext().getApplicationContext(), "https://api.gifts.example/index.php/api/Talk/sendGiftStatus", params, new HttpCallBack(null) {
            @Override
            protected void handleSuccess(JSONObject jsonObject, String message) throws JSONException {
                loadGiftFinished(true, message, jsonObject);
            }

            @Override
            protected void wrongCode(int statusCode, String statusText) {
                loadGiftFinished(false, statusText, null);
            }

            @Override
            protected void requestOccurError(int statusCode) {
                super.requestOccurError(statusCode);
                loadGiftFinished(false, "网络错误", null);
            }
        });
    }

    /**
     * On failure or a null object, the wheel is hidden, the error mark is shown with the message,
     * and the loading area stays. On success, the whole loading area is hidden and the details are
     * filled in.
     */
    private void loadGiftFinished(boolean isSuccess, String message, JSONObject object) {
        if (!isSuccess || object == null) {
            loadingHint.setText(message);
            loadingProgressWheel.setVisibility(View.GONE);
            loadingErrorX.setVisibility(View.VISIBLE);
        } else {
            loadingHint.setText(message);
            loadingProgressWheel.setVisibility(View.GONE);
            loadingErrorX.setVisibility(View.GONE);

            loadingWrapper.setVisibility(View.GONE);
            setSuccessView(object);
        }
    }

    private void setSuccessView(JSONObject object) {
        // optInt gives 0 for a missing key, so a missing status matches no case and sets no status
        // text, and a missing owner never shows the buttons.
        int status = object.optInt("status");
        int owner = object.optInt("owner");
        giftWrapper.setVisibility(View.VISIBLE);
        BitmapModule.displyImage(getContext().getApplicationContext(), giftImage, object.optString("imageUrl"), R.drawable.bg_default_image);
        giftTitle.setText(object.optString("name") + " x " + object.optString("count"));
        // The coin value is count times price, truncated toward zero: count 3 and price 1.5 give
        // 4.5, shown as 4. A missing price gives NaN, which casts to 0.
        giftDescription.setText("影红币: " + (int) (object.optInt("count") * object.optDouble("price")));
        switch (status) {
            case 1:
                // For a pending gift, the auto-send time shown is sendTime plus 604800; for
                // example, sendTime 1000 gives 605800, formatted by DateUtil.
                giftStatus.setText("未确认送出\n将于 " + DateUtil.getReadableTimeShort(object.optLong("sendTime") + 604800) + " 自动送出");

                // Confirm and withdraw are made visible only here, when status is 1 and owner is
                // 1.
                if (owner == 1) {
                    confirmSendBtn.setVisibility(View.VISIBLE);
                    withdrawBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Statuses 2 to 4 all format confirmTime. Statuses 2 and 3 use the relative form,
                // and 4 uses the full readable time.
                giftStatus.setText(DateUtil.getFriendTime(object.optLong("confirmTime")) + " 确认送出");
                break;
            case 3:
                giftStatus.setText(DateUtil.getFriendTime(object.optLong("confirmTime")) + " 已撤回");
                break;
            case 4:
                giftStatus.setText(DateUtil.getReadableTime(object.optLong("confirmTime")) + " 过期, 已自动送出");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismissWithAnimation();
                break;
            case R.id.btn_withdraw:
                confirmWithdrawGift();
                break;
            case R.id.btn_confirm_send:
                confirmSend();
                break;
        }
    }

    private void confirmWithdrawGift() {
        // Withdrawing needs this confirmation first, which warns of a 60% fee; only the confirm
        // button starts the request.
        DialogManager.showDialogWithTwoButton(getContext(), null, "撤回礼物将扣除 60% 的手续费, 确定撤回吗? ", new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String content) {
                withdrawGift();
            }
        });
    }

    private void withdrawGift() {
        // The loading dialog is closed in both onFinished and requestOccurError.
        showLoadingDialog("正在撤回礼物...");
        RequestParams params = new RequestParams();
        params.put("sendGiftId", sendGiftId);
        UserEntity.addFixedParams(params);
        HttpModule.post(getContext().getApplicationContext(), "https://api.gifts.example/index.php/api/Talk/withDrawGift", params, new HttpCallBack(null) {
            @Override
            protected void handleSuccess(JSONObject jsonObject, String message) throws JSONException {
                // The coin balance is refreshed only after a withdraw, not after a confirmed send.
                MeProfileRefreshHelper.refreshCoin(getContext().getApplicationContext());
                if (resultListener != null) resultListener.onSendGift(true, jsonObject, message);
                // The listener hears of success before the out animation begins.
                dismissWithAnimation();
            }

            @Override
            protected void wrongCode(int statusCode, String statusText) {
                // A wrong code only shows a toast; the gift dialog stays open so the user can try
                // again.
                ToastUtil.showShort(getContext(), statusText);
            }

            @Override
            public void onFinished(boolean isSuccess) {
                super.onFinished(isSuccess);
                dismissLoadingDialog();
            }

            @Override
            protected void requestOccurError(int statusCode) {
                super.requestOccurError(statusCode);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Unlike withdraw, this posts right away with no confirmation prompt.
     */
    private void confirmSend() {
        showLoadingDialog("正在确认送出...");
        RequestParams params = new RequestParams();
        params.put("sendGiftId", sendGiftId);
        UserEntity.addFixedParams(params);
        HttpModule.post(getContext().getApplicationContext(), "https://api.gifts.example/index.php/api/Talk/confirmSendGift", params, new HttpCallBack(null) {
            @Override
            protected void handleSuccess(JSONObject jsonObject, String message) throws JSONException {
                if (resultListener != null) resultListener.onSendGift(true, jsonObject, message);
                dismissWithAnimation();
            }

            @Override
            protected void wrongCode(int statusCode, String statusText) {
                ToastUtil.showShort(getContext(), statusText);
            }

            @Override
            public void onFinished(boolean isSuccess) {
                super.onFinished(isSuccess);
                dismissLoadingDialog();
            }

            @Override
            protected void requestOccurError(int statusCode) {
                super.requestOccurError(statusCode);
                dismissLoadingDialog();
            }
        });
    }

    private void showLoadingDialog(String s) {
        // Any earlier loading dialog is dismissed before the reference is replaced, so none is
        // left on screen.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = FrameDialogManager.showLoadingDialog(getContext(), s);
    }

    private void dismissLoadingDialog() {
        // The reference is not cleared, so a later call dismisses the same dialog again;
        // dismissing an already dismissed Dialog does nothing.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

}
