/*
 * Shows the users the signed-in user follows, as a pull-to-refresh list, and lets them open a
 * profile, start a private chat or unfollow. The base list fragment loads followList with the
 * fixed user parameters, parses the array into FollowUserEntity items in mList and binds them
 * through FavoriteUserAdapter. A tap opens ArtistActivity with the user's id as an int. A long
 * press offers two options. Sending a message requires login, fetches the user's RongCloud id,
 * registers the name and avatar with RongCloudEvent, then opens a RongIM private chat. Unfollowing
 * asks for confirmation and then calls FavoriteFollowBlackHelper.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.DisplayUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.adapter.FavoriteUserAdapter;
import com.sellevan.leying.base.BaseListFragment;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.FollowUserEntity;
import com.sellevan.leying.model.MessageUserInfo;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.FavoriteFollowBlackHelper;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.rongcloud.RongCloudEvent;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的 用户 fragment
 */
public class FollowUserFragment extends BaseListFragment<FollowUserEntity> implements
        AdapterView.OnItemLongClickListener {

    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.view_common_pull_listview;
    }

    @Override
    public void findViewsById(View contentView) {
        super.findViewsById(contentView);

        // config pull refresh
        int dividerHeight = (int) DisplayUtil.dp2px(mContext, 1);
        PullToRefreshListView pullToRefreshListView = configPullToRefreshListView(contentView,
                dividerHeight, getResources().getColor(R.color.spit_line),
                1);

        // config list view
        ListView listView = pullToRefreshListView.getRefreshableView();

        initListView(listView, null);
        // Long presses are routed to onItemLongClick, which returns true so the press is consumed.
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void sendRequestData(int type, boolean isShowDialog) {
        // send request
        RequestParams params = getRequestParams();
        UserEntity.addFixedParams(params);
        String url = "https://api.sample-host.example/index.php/api/artist/followList";

        sendPostRequest(url, params, isShowDialog);
    }

    @Override
    protected BaseAdapter initListAdapter() {
        return new FavoriteUserAdapter(mContext, mList, this);
    }

    @Override
    protected List<FollowUserEntity> parseListData(JSONArray jArray) throws JSONException {
        return FollowUserEntity.parse(jArray);
    }

    /**
     * 刷新当前 fragment
     */
    public void refresh() {
        // Public entry point so other code can start the base class's refreshing state on this
        // fragment.
        super.setRefreshing();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // jump to detail
        String id_user = mList.get(position).id;
        // The id is stored as a string but ArtistActivity takes an int, so a non-numeric id throws
        // NumberFormatException here.
        Intent intent = ArtistActivity.getCallIntent(mContext, Integer.parseInt(id_user));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final FollowUserEntity entity = mList.get(position);

        DialogManager.showListDialog(mContext, new String[] {
                "发送消息", "取消关注"
        }, null, new DialogManager.DialogConfirmListener() {

            @Override
            public void onConfirmBtnClick(String params) {
                // Only an exact match on the send-message label starts a chat; any other returned
                // value, including null, goes to the unfollow path.
                if (TextUtils.equals(params, "发送消息")) {
                    sendMessage(entity);
                } else {
                    cancelFavorite(position, entity.id);
                }
            }
        });
        return true;
    }

    /**
     * 发送消息
     */
    private void sendMessage(final FollowUserEntity entity) {
        // Login is checked before any request is built, so a logged-out user gets only a toast and
        // no network call.
        if (!LoginHelper.getInstance().isLogined()){
            showToast("请先登录");
            return;
        }
        
        RequestParams requestParams = new RequestParams();
        UserEntity.addFixedParams(requestParams);

        // The request sends the followed user's id, and the server answers with that user's
        // RongCloud id.
        requestParams.put("id", entity.id);

        // send request
        sendPostRequestWithLoadingDialog("https://api.sample-host.example/index.php/api/Talk/getRongCloudId", requestParams,
                new HttpCallBack(this) {

                    @Override
                    protected void handleSuccess(JSONObject jObject, String reason)
                            throws JSONException {

                        // optString yields an empty string when rongCloudId is absent, and that
                        // empty id is still used to open the chat.
                        String id = jObject.optString("rongCloudId");
                        FollowUserFragment.this.printf("获取 ID 成功.... id = " + id);

                        MessageUserInfo messageUserInfo = new MessageUserInfo();
                        messageUserInfo.rongId = id;
                        messageUserInfo.name = entity.nicename;
                        messageUserInfo.avatarUrl = entity.avatar;
                        // The nickname and avatar are registered under the RongCloud id before the
                        // chat opens, pairing that id with the list entity's display data.
                        RongCloudEvent.getInstance().addUserInfo(messageUserInfo);

                        RongIM.getInstance().startPrivateChat(FollowUserFragment.this.mContext, id, entity.nicename);
                    }

                    @Override
                    protected void wrongCode(int errorCode, String reason) {
                        // A server-side error code shows the server's reason text, while a
                        // transport failure below shows a generic network error.
                        FollowUserFragment.this.showToast(reason);
                    }

                    @Override
                    protected void requestOccurError(int errorCode) {
                        FollowUserFragment.this.showToast("网络错误");
                    }
                }, "正在初始化 ...");
    }

    /**
     * 取消关注
     */
    private void cancelFavorite(final int position, final String id_user) {

        // Unlike a plain tap, unfollowing asks for a second confirmation before any request is
        // sent.
        DialogManager.showDialogWithTwoButton(mContext, "确定取消关注吗 ?", new DialogManager.DialogConfirmListener() {

            @Override
            public void onConfirmBtnClick(String params) {

                // followUser with false requests the unfollow, and the result arrives
                // asynchronously in onSaveFinished.
                new FavoriteFollowBlackHelper(mContext).setResultListener(new FavoriteFollowBlackHelper.ResultListener() {

                    @Override
                    public void onSaveFinished(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            showToast(msg);

                            // position was captured at long-press time; this bound check stops
                            // remove from throwing if mList has since shrunk below it.
                            if (null != mList && position < mList.size()) {
                                mList.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(msg);
                        }
                    }
                }).followUser(id_user, false);
            }
        });
    }
}
