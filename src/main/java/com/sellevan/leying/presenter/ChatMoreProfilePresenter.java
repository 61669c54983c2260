/*
 * Backs the chat partner's profile page. It fetches the partner's name, avatar, RongCloud id and
 * block state from the server, toggles blocking through FollowFansBlackHelper, and clears the
 * private conversation stored by RongIM once the user confirms.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.BlackCallback;
import com.sellevan.leying.contract.ChatMoreProfileContract;
import com.sellevan.leying.helper.FollowFansBlackHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import javax.inject.Inject;

public class ChatMoreProfilePresenter extends RxPresenter<ChatMoreProfileContract.View> implements ChatMoreProfileContract.Presenter {

    @Inject
    public ChatMoreProfilePresenter() {
    }

    @Override
    public void requestInfo(int userId, String rongCloudId) {
        // Either identifier may be omitted: the id is sent only when above zero and rongCloudId
        // only when non-empty. For example, (0, "abc") sends just rongCloudId, and with both
        // missing only the auth parameters go out.
        PostRequest request = EasyHttp.post("message/blackDetail");
        request.params(Auth.getInstance().getHttpAuthParams());
        if (userId > 0) {
            request.params("id", String.valueOf(userId));
        }
        if (!StringUtils.isEmpty(rongCloudId)) {
            request.params("rongCloudId", rongCloudId);
        }

        request.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String response, JSONObject data, JSONObject extra) {
                // Fields are copied one by one into a new Artist; missing keys come back as 0,
                // null or false from fastjson's getters rather than failing.
                if (data != null) {
                    Artist artist = new Artist();
                    artist.id = data.getIntValue("uid");
                    artist.nicename = data.getString("nicename");
                    artist.avatar = data.getString("avatar");
                    artist.rongCloudId = data.getString("rongCloudId");
                    artist.isBlack = data.getBooleanValue("isBlack");

                    mView.onLoadInfoSuccess(artist);
                } else {
                    mView.onLoadInfoFailed(new Exception("解析数据出错"));
                }
            }

            @Override
            public void onError(ApiException e) {
                // The ApiException is rewrapped in a plain Exception carrying only its message,
                // matching the shape of the null-data failure path.
                mView.onLoadInfoFailed(new Exception(e.getMessage()));
            }
        });
    }

    @Override
    public void blackSomeOne(int userid, boolean isBlack) {
        mView.showLoadingDialog(null);

        addSubscribe(
                new FollowFansBlackHelper().blackSomeOne(userid, isBlack, new BlackCallback() {
                    @Override
                    public void blackSuccess(boolean isBlack) {
                        mView.onBlackSuccess(isBlack);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void blackFailed(Exception e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void clearHistory(final String rongCloudId) {
        // Nothing is cleared until the confirm button is pressed; the boolean RongIM returns
        // chooses between the cleared toast and the problem toast.
        mView.showConfirmDialog("确认清空聊天记录吗 ?", "取消", "确认", view -> {
            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, rongCloudId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        mView.showToast("已清空");
                    } else {
                        mView.showToast("清空出了点问题");
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    mView.showToast(errorCode.getMessage());
                }
            });
        });
    }

}
