/*
 * Fetches the user's invitation code and shares it. requestInvitation asks the server only for a
 * logged-in user and returns either the code or a failure to the view. gotoShare builds the share
 * text around that code and passes it, with the download URL, to ShareHelper for the chosen
 * platform. A reply with a missing or empty code counts as failure, the same as a network error.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ShareCallback;
import com.sellevan.leying.contract.InvitationContract;
import com.sellevan.leying.logic.ShareHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import javax.inject.Inject;

public class InvitationPresenter extends RxPresenter<InvitationContract.View>
  implements InvitationContract.Presenter {

  @Inject
  public InvitationPresenter() {
  }

  @Override
  public void requestInvitation() {
    // When logged out, no request is made and no loading dialog appears; the view gets
    // onInvitationFailed immediately.
    if (Auth.getInstance().isLogin()) {
      mView.showLoadingDialog(null);
      addSubscribe(
        EasyHttp.post("personal/getInvitationCode")
          .params(Auth.getInstance().getHttpAuthParams())
          .execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String data, JSONObject jsonObject, JSONObject dataJson) {
              mView.dismissLoadingDialog();
              if (jsonObject != null && !StringUtils.isEmpty(jsonObject.getString("invitationCode"))) {
                mView.onInvitationSuccess(jsonObject.getString("invitationCode"));
              } else {
                mView.onInvitationFailed(new Exception("获取邀请码失败"));
              }
            }

            @Override
            public void onError(ApiException e) {
              mView.dismissLoadingDialog();
              mView.onInvitationFailed(new Exception(e.getMessage()));
            }
          })
      );
    } else {
      mView.onInvitationFailed(new Exception("请先登录再邀请"));
    }
  }

  @Override
  public void gotoShare(SHARE_MEDIA shareMedia, String invitation, String downloadUrl) {
    // The invitation code is placed inside the message text, while downloadUrl is passed to
    // setContents separately as its last argument.
    String contents = "邀请好友下载 [影红小镇] 并注册, 即可获得影红币. 您的邀请码: "+ invitation +". APP下载地址:";
    ShareHelper shareHelper = new ShareHelper(mView.getCurrentActivity())
      .setContents("找通告求推广上影红小镇，新鲜靠谱通告，优质网红艺人。", contents,
        "http://images.app.example/Logo_48.png", downloadUrl);
    shareHelper.show(shareMedia, new ShareCallback() {
      @Override
      public void startShare() {
      }

      @Override
      public void onShareFinished(String error) {
      }
    });
  }

  private String getFriendMedia(SHARE_MEDIA shareMedia) {
    if (shareMedia == SHARE_MEDIA.WEIXIN) {
      return "微信";
    } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
      return "微信朋友圈";
    } else if (shareMedia == SHARE_MEDIA.SINA) {
      return "微博";
    } else if (shareMedia == SHARE_MEDIA.QQ) {
      return "QQ";
    } else if (shareMedia == SHARE_MEDIA.QZONE) {
      return "QQ 空间";
    } else {
      return shareMedia.toString();
    }
  }
}
