/*
 * Loads the home screen and handles its actions. requestData fetches one response and splits it
 * into banner, artist and announcement lists for the view. followUnfollow sends follow requests
 * and asks for confirmation before an unfollow. onBannerClicked turns a banner's type and
 * actionInfo into a screen to open. Load failures reach the view as onDataLoadFailed with a plain
 * Exception, and follow failures as a toast.
 */
package com.sellevan.leying.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.AnnouncementActivity;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistListActivity;
import com.sellevan.leying.activity.InvitationActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.FollowFansCallback;
import com.sellevan.leying.contract.IndexFragmentContract;
import com.sellevan.leying.helper.FollowFansBlackHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.IndexArtist;
import com.sellevan.leying.model.IndexBanner;
import com.sellevan.leying.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

public class IndexFragmentPresenter extends RxPresenter<IndexFragmentContract.View>
  implements IndexFragmentContract.Presenter {

  @Inject
  public IndexFragmentPresenter() {
  }

  @Override
  public void requestData() {
    addSubscribe(
      EasyHttp.post("index/home")
        .params(Auth.getInstance().getHttpAuthParams())
        .execute(new JSONObjectCallBack<String>() {
          @Override
          public void onSuccess(String data, JSONObject jsonObject, JSONObject dataJson) {
            // A null body is reported as a parse error. When a body is present, each of the three
            // arrays is handed to its parseList without any per-key check here.
            if (jsonObject != null) {
              List<IndexBanner> banner = IndexBanner.parseList(jsonObject.getJSONArray("banner"));
              List<IndexArtist> artist = IndexArtist.parseList(jsonObject.getJSONArray("artist"));
              List<Announcement> announcement = Announcement.parseList(jsonObject.getJSONArray("announcement"));
              mView.onDataLoadFinished(banner, artist, announcement);
            } else {
              mView.onDataLoadFailed(new Exception("解析数据出错"));
            }
          }

          @Override
          public void onError(ApiException e) {
            // The ApiException is rewrapped, so the view only ever sees a plain Exception carrying
            // its message.
            mView.onDataLoadFailed(new Exception(e.getMessage()));
          }
        })
    );
  }

  @Override
  public void followUnfollow(int artistId, String nickName, boolean isFollow, Bundle data) {
    // Following is sent at once. Unfollowing first shows a confirm dialog naming the artist, and
    // only its callback sends the request with isFollow false.
    if (isFollow) {
      postFollowUnfollow(artistId, isFollow, data);
    } else {
      mView.showConfirmDialog("停止关注 " + nickName + " ?", "取消", "停止关注",
        view -> postFollowUnfollow(artistId, isFollow, data));
    }
  }

  /**
   * 关注 或 取消关注 请求
   * @param artistId
   * @param isFollow
   */
  private void postFollowUnfollow(int artistId, boolean isFollow, Bundle data) {
    // The loading dialog is closed in both callbacks. The Bundle is handed back unchanged to
    // onFollowSuccess, so the view receives the same object it passed in.
    mView.showLoadingDialog(null);
    addSubscribe(
      new FollowFansBlackHelper().followSomeOne(artistId, isFollow, new FollowFansCallback() {
        @Override
        public void followSuccess(boolean isFollow) {
          mView.dismissLoadingDialog();
          // The toast is chosen from the isFollow value the helper reports back, not the one
          // originally requested.
          mView.showToast(isFollow ?
            "已关注" :
            "已取消关注");

          mView.onFollowSuccess(isFollow, data);
        }

        @Override
        public void followFailed(Exception e) {
          mView.dismissLoadingDialog();
          mView.showToast(e.getMessage());
        }
      })
    );
  }

  @Override
  public void onBannerClicked(IndexBanner item) {
    // Types 1 and 3 parse actionInfo to an int with StringUtils.parseToInt. Type 4 opens
    // actionInfo in WebViewActivity with an empty third argument. Types 2 and 5 ignore actionInfo,
    // and any other type does nothing.
    switch (item.bannerType) {
      case 1:
        // 大咖
        mView.startActivity(ArtistActivity.getCallIntent(mView.getContext(),
          StringUtils.parseToInt(item.actionInfo)));
        break;
      case 2:
        // 大咖列表
        mView.startActivity(ArtistListActivity.getCallIntent(mView.getContext()));
        break;
      case 3:
        // 详细通告
        mView.startActivity(AnnouncementActivity.getCallIntent(mView.getContext(),
          StringUtils.parseToInt(item.actionInfo)));
        break;
      case 4:
        // 网页地址  跳转内部浏览器
        mView.startActivity(
          WebViewActivity.newInstance(mView.getContext(), item.actionInfo, ""));
        break;
      case 5:
        // 邀请
        mView.startActivity(InvitationActivity.class, null, false);
        break;
    }
  }
}
