/*
 * Runs the phone-number change in four server steps. verifyPassword turns the password into a
 * passwordToken, requestVerifyCode sends an SMS code to the new number, checkVerifyCode exchanges
 * that code for a phoneTokenId, and changeMobile submits the number with both tokens.
 * startCountDown drives a countdown shown through onCountDown. The view carries the passwordToken
 * between steps, and checkVerifyCode chains straight into changeMobile, keeping one loading dialog
 * open across both requests.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.MobileChangeContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MobileChangePresenter extends RxPresenter<MobileChangeContract.View>
  implements MobileChangeContract.Presenter {
  /**
   * Length of the countdown in one-second ticks. It is also the take() limit, so it sets both the
   * number of ticks and the first value shown.
   */
  private static final int MAX_COUNT_TIME = 60;

  @Inject
  public MobileChangePresenter() {
  }

  @Override
  public void verifyPassword(String password) {
    mView.showLoadingDialog("");
    addSubscribe(
      EasyHttp.post("account/confirmPassword")
        .params(Auth.getInstance().getHttpAuthParams())
        .params("password", PasswordHelper.getPasswordSHA(password))
        .params("passwordType", "1")
        .execute(new JSONObjectCallBack<String>() {
          @Override
          public void onSuccess(String jsonStr, JSONObject jsonObject, JSONObject dataJson) {
            mView.dismissLoadingDialog();
            if (jsonObject != null && !StringUtils.isEmpty(jsonObject.getString("passwordToken"))) {
              // The token is passed to the view rather than kept here, so the view must supply it
              // again to checkVerifyCode.
              mView.onPasswordCorrect(jsonObject.getString("passwordToken"));
            } else {
              mView.showToast("验证密码出错");
            }
          }

          @Override
          public void onError(ApiException e) {
            mView.dismissLoadingDialog();
            mView.showToast(e.getMessage());
          }
        })
    );
  }

  @Override
  public void requestVerifyCode(String mobile) {
    mView.showLoadingDialog(null);
    // Unlike verifyPassword, this request sends no auth params. On success, the data string from
    // the reply is shown as the toast and onSendVerifyCode receives the number; the countdown does
    // not start here.
    addSubscribe(
      EasyHttp.post("account/getverifycode")
        .params("phone", mobile)
        .params("smsType", String.valueOf(3))
        .execute(new JSONObjectCallBack<String>() {
          @Override
          public void onError(ApiException e) {
            mView.dismissLoadingDialog();
            mView.showToast(e.getMessage());
          }

          @Override
          public void onSuccess(String data, JSONObject jsonObject, JSONObject dataJson) {
            mView.dismissLoadingDialog();
            mView.showToast(data);
            mView.onSendVerifyCode(mobile);
          }
        })
    );
  }

  @Override
  public void startCountDown() {
    // Emits 0 through 59 one second apart, which map maps to 59 down to 0. onNext adds 1 back, so
    // the view shows 60s first and 1s last, and onComplete then shows the resend text. The first
    // tick comes after one second, so doOnSubscribe sets the initial text immediately.
    Observable.interval(1, TimeUnit.SECONDS)
      .take(MAX_COUNT_TIME)
      .map(new Function<Long, Long>() {
        @Override
        public Long apply(Long increaseTime) throws Exception {
          return MAX_COUNT_TIME - increaseTime - 1;
        }
      })
      .subscribeOn(Schedulers.computation())
      .doOnSubscribe(new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) throws Exception {
          mView.onCountDown(false, "短信已发送");
        }
      })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<Long>() {
        @Override
        public void onSubscribe(Disposable d) {
          // The timer is registered with the presenter's subscriptions. A second call to
          // startCountDown starts another independent timer without stopping the first.
          addSubscribe(d);
        }

        @Override
        public void onNext(Long aLong) {
          mView.onCountDown(false, "已发送" + (aLong + 1) + "s");
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
          mView.onCountDown(true, "重发短信");
        }
      });
  }

  @Override
  public void checkVerifyCode(String mobile, String verifyCode, String passwordToken) {
    mView.showLoadingDialog(null);
    addSubscribe(
      EasyHttp.post("account/checkverifycode")
        .params("phone", mobile)
        .params("verifyCode", verifyCode)
        .params("smsType", String.valueOf(3))
        .execute(new JSONObjectCallBack<String>() {
          @Override
          public void onSuccess(String data, JSONObject jsonObject, JSONObject dataJson) {
            // On success the loading dialog stays open and changeMobile is called directly; only
            // the failure branches close it here.
            if (jsonObject != null && !StringUtils.isEmpty(jsonObject.getString("phoneTokenId"))) {
              changeMobile(mobile, passwordToken, jsonObject.getString("phoneTokenId"));
            } else {
              mView.dismissLoadingDialog();
              mView.showToast("手机号更换失败.");
            }
          }

          @Override
          public void onError(ApiException e) {
            mView.dismissLoadingDialog();
            mView.showToast(e.getMessage());
          }
        }));
  }

  @Override
  public void changeMobile(String mobile, String passwordToken, String phoneTokenId) {
    // Opens no dialog of its own. When called from checkVerifyCode, the dialog it dismisses is the
    // one opened there.
    addSubscribe(
      EasyHttp.post("account/changeMobile")
        .params(Auth.getInstance().getHttpAuthParams())
        .params("phone", mobile)
        .params("passwordToken", passwordToken)
        .params("phoneTokenId", phoneTokenId)
        .execute(new SimpleCallBack<String>() {
          @Override
          public void onError(ApiException e) {
            mView.dismissLoadingDialog();
            mView.showToast(e.getMessage());
          }

          @Override
          public void onSuccess(String response) {
            mView.dismissLoadingDialog();
            mView.showToast("手机号已更换");
            // The new number is stored through Auth.setProfile(5, mobile) before the view's
            // onChangeMobile runs.
            Auth.getInstance().setProfile(5, mobile);
            mView.onChangeMobile();
          }
        }));
  }

}
