/*
 * Shows the user's invitation code and a QR image of their share link. The presenter supplies the
 * code, and on success a share button appears in the top bar. A separate HTTP post fetches the
 * share URL, which is encoded as a 530 by 530 QR bitmap. A long press on the QR saves it as a JPEG
 * in external storage and adds it to the system gallery. A long press on the code copies the
 * displayed text when the user is logged in.
 */
package com.sellevan.leying.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.google.gson.Gson;
import com.sellevan.leying.R;
import com.sellevan.leying.SignAndOther.EasyBean;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ShareDialogCallback;
import com.sellevan.leying.contract.InvitationContract;
import com.sellevan.leying.dialog.ShareDialog;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.presenter.InvitationPresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class InvitationFragment extends ToolbarBaseFragment<InvitationPresenter> implements InvitationContract.View {

  @BindView(R.id.tv_invitation_code)
  TextView tvInvitationCode;
  private ShareDialog shareDialog;
  /**
   * Holds the share URL once the shareUrl request succeeds. The share callback reads it at click
   * time.
   */
  private String Url="";
  /**
   * The QR bitmap that a long press saves. It is null until the request succeeds.
   */
  private Bitmap mBitmap ;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_invitation;
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }
  @BindView(R.id.img_ewm)
  ImageView mImageView;
  @Override
  protected void initViews() {
    // Display setup for the QR library, which must run before createImage is called in the
    // callback.
    ZXingLibrary.initDisplayOpinion(mContext);
    setTopbarTitle("邀请注册");
    EasyHttp.post("Account/shareUrl").params(Auth.getInstance().getHttpAuthParams()).execute(new SimpleCallBack<String>() {
      @Override
      public void onSuccess(String response) {
        Gson gson = new Gson();
        // Gson parses the response body into EasyBean, whose data value is the URL to encode.
        EasyBean easyBean = gson.fromJson(response, EasyBean.class);
        Url = easyBean.getData();
        Bitmap bitmap = CodeUtils.createImage(Url, 530, 530, null);
        mBitmap = bitmap ;
        mImageView.setImageBitmap(bitmap);
      }

      @Override
      public void onError(ApiException e) {
        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    });
    mImageView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no other long-click handling follows.
        saveImageToGallery(mContext ,mBitmap);
        return true;
      }
    });
  }


  @Override
  protected void initEventAndData() {
    mPresenter.requestInvitation();
  }

  @Override
  public Activity getCurrentActivity() {
    return _mActivity;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onInvitationSuccess(String invitation) {
    tvInvitationCode.setText(invitation);
    // The share button is added only after a code has loaded, so the dialog always receives a
    // code.
    setTopbarRight(R.mipmap.ic_share, v -> showShare(invitation));
  }

  @Override
  public void onInvitationFailed(Exception e) {
    // The error text takes the code's place, so a long press would copy that message.
    tvInvitationCode.setText(e.getMessage());
  }



  private void showShare(String invitationCode) {
    // One dialog is reused. Its callback is replaced on each call so that it carries the latest
    // code.
    if (shareDialog == null) shareDialog = new ShareDialog();
    shareDialog.setShareDialogCallback(new ShareDialogCallback() {
      @Override
      public void onMediaClicked(SHARE_MEDIA media) {
        mPresenter.gotoShare(media, invitationCode, Url);
      }
    });
    shareDialog.show(getFragmentManager());
  }


  public static void saveImageToGallery(Context context, Bitmap bmp) {
    // 首先保存图片
    File appDir = new File(Environment.getExternalStorageDirectory(), "qr");
    if (!appDir.exists()) {
      appDir.mkdir();
    }
    // The current time in milliseconds keeps each file name distinct from earlier saves.
    String fileName = "qr" + System.currentTimeMillis() + ".jpg";
    File file = new File(appDir, fileName);
    // try-with-resources closes the stream even when compress fails. With a null bitmap the
    // compress call throws here, and the catch returns before the gallery steps.
    try (FileOutputStream fos = new FileOutputStream(file)) {
      bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
    } catch (Exception e) {
      // A failed write is logged, and the gallery steps are skipped.
      e.printStackTrace();
      return;
    }
    // 其次把文件插入到系统图库
    try {
      // A failure here is only logged. The scan broadcast and the toast still follow.
      MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    // 最后通知图库更新
    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    Toast.makeText(context,"已保存二维码",Toast.LENGTH_SHORT).show();
  }

  @SuppressWarnings("unused")
  @OnLongClick(R.id.tv_invitation_code)
  boolean onInvitationLongClicked() {
    // When the user is not logged in, nothing is copied, yet the long press is still reported as
    // handled.
    if (Auth.getInstance().isLogin()) {
      ClipboardManager cmb = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
      if (cmb != null) {
        //noinspection deprecation
        cmb.setPrimaryClip(ClipData.newPlainText("邀请码", tvInvitationCode.getText().toString()));
        showToast("邀请码已复制");
      }
    }
    return true;
  }

}
