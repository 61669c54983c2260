/*
 * Drives the identity-verification step. It checks whether the user already has a verification
 * record, lets the user pick or shoot card photos, uploads each picked image, and submits the
 * name, ID number and image URLs. A photo request stores its slot in currentPicture. The picker
 * result comes back through parsePhoto, and the upload callback reports the returned URL for that
 * slot to the view. Every request is registered through addSubscribe and reports progress and
 * errors through the view's loading dialog and toasts.
 */
package com.sellevan.leying.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.IdentityAuthStepContract;
import com.sellevan.leying.event.ProfileChangeEvent;
import com.sellevan.leying.fragment.IdentityAuthFragment;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.body.ProgressResponseCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.Authentication;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ActionSheetDialog;
import com.orhanobut.logger.Logger;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class IdentityAuthStepPresenter extends RxPresenter<IdentityAuthStepContract.View>
  implements IdentityAuthStepContract.Presenter {
  /**
   * Slot of the photo being filled, starting at 1. It is written by requestPhoto and read only
   * when an upload response arrives, so the value at response time, not at pick time, decides
   * which slot the URL is reported for.
   */
  private int currentPicture = 1;

  @Inject
  public IdentityAuthStepPresenter() {
  }

  @Override
  public void checkAuthStatus() {
    // Nothing is requested and no dialog is shown when no view is attached.
    if (mView != null) {
      mView.showLoadingDialog(null);
      addSubscribe(
        EasyHttp.post("personal/authStatus")
          .params(Auth.getInstance().getHttpAuthParams())
          .execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String data, JSONObject jsonObject, JSONObject dataJson) {
              mView.dismissLoadingDialog();
              Authentication authentication = Authentication.parse(jsonObject);
              // Any nonzero status, such as 1 or 2, replaces this fragment with
              // IdentityAuthFragment built with true, via startWithPop. Status 0 keeps the user on
              // this form and only logs.
              if (authentication.status != 0) {
                mView.getCurrentFragment().startWithPop(IdentityAuthFragment.newInstance(true));
              } else {
                Logger.d("处于未提交状态 ...");
              }
            }

            @Override
            public void onError(ApiException e) {
              mView.dismissLoadingDialog();
              mView.showToast(e.getMessage());
            }
          }));
    }
  }

  @Override
  public void requestPhoto(int currentPicture) {
    // Stored before the sheet opens because the chosen picture returns later through parsePhoto
    // and uploadImage, which read this field rather than a parameter.
    this.currentPicture = currentPicture;
    new ActionSheetDialog(mView.getContext())
      .builder()
      .setCancelable(true)
      .setCanceledOnTouchOutside(true)
      .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, which -> pickPhoto(false))
      .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> pickPhoto(true))
      .show();
  }

  /**
   * Both branches launch from the view's current fragment; the camera path passes false as the
   * second argument to takePhoto.
   */
  private void pickPhoto(boolean takePhoto) {
    if (takePhoto) {
      PicturePickerHelper.takePhoto(mView.getCurrentFragment(), false);
    } else {
      PicturePickerHelper.pickSinglePicture(mView.getCurrentFragment());
    }
  }

  @Override
  public void parsePhoto(int requestCode, int resultCode, Intent data) {
    // Only request code 188 is handled, and results for any other code are ignored without a
    // toast. An empty or null file name shows a toast instead of starting an upload.
    if (requestCode == 188) {
      String fileName = PicturePickerHelper.onSinglePictureActivityResult(requestCode, resultCode, data);
      if (!StringUtils.isEmpty(fileName)) {
        uploadImage(fileName);
      } else {
        mView.showToast("未选择照片");
      }
    }
  }

  @Override
  public void submitData(String name, String identityNumber, String cardFront, String cardBack, String cardHold) {
    mView.showLoadingDialog("正在提交数据");
    addSubscribe(
      EasyHttp.post("personal/authentication")
        .params(Auth.getInstance().getHttpAuthParams())
        .params("name", name)
        .params("identityNumber", identityNumber)
        .params("identityCardA", cardFront)
        .params("identityCardB", cardBack)
        .params("identityCardHold", cardHold)
        .execute(new SimpleCallBack<String>() {
          @Override
          public void onError(ApiException e) {
            mView.dismissLoadingDialog();
            mView.showToast(e.getMessage());
          }

          @Override
          public void onSuccess(String response) {
            mView.dismissLoadingDialog();
            // On success, a ProfileChangeEvent(true) is posted on the default EventBus and
            // Auth.setProfile(6, 1) is called, both before the toast and onSubmitSuccess run.
            EventBus.getDefault().post(new ProfileChangeEvent(true));
            Auth.getInstance().setProfile(6, 1);
            mView.showToast("已提交认证");
            mView.onSubmitSuccess();
          }
        })
    );
  }

  private void uploadImage(String path) {
    // The local path returned by the picker is wrapped in a File and sent as the multipart "file"
    // parameter, with no auth params.
    File file = new File(path);
    mView.showLoadingDialog("");
    addSubscribe(
      EasyHttp.post("other/uploadImage")
        .params("file", file, new ProgressResponseCallBack() {
          @Override
          public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
          }
        })
        .execute(new JSONObjectCallBack<String>() {
          @Override
          public void onSuccess(String data, JSONObject jsonObject, JSONObject dataJson) {
            mView.dismissLoadingDialog();
            // Success needs both a non-null body and a non-empty imageUrl. A reply missing either
            // shows the same retry toast as a network error, and the slot is left unreported.
            if (jsonObject != null && !StringUtils.isEmpty(jsonObject.getString("imageUrl"))) {
              mView.onPhotoFinished(currentPicture, jsonObject.getString("imageUrl"));
              mView.showToast("图片已上传");
            } else {
              mView.showToast("上传失败, 请重新上传.");
            }
          }

          @Override
          public void onError(ApiException e) {
            mView.dismissLoadingDialog();
            mView.showToast("上传失败, 请重新上传.");
          }
        }));
  }
}
