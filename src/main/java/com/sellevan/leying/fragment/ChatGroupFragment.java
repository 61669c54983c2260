/*
 * Shows a group chat screen and sets its toolbar title from the hosting activity's intent data
 * URI, then refreshes that title from the server. onCreate reads the targetId and title query
 * parameters into fields, posts chat/getGroupName with that id, and sets the toolbar title from
 * either the response or the URI value. initEventAndData adds a toolbar menu button that opens the
 * group's more-profile activity with the same mTargetId, so that button depends on onCreate having
 * found a URI.
 */
package com.sellevan.leying.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.sellevan.leying.R;
import com.sellevan.leying.SignAndOther.GetTitleBean;
import com.sellevan.leying.activity.ChatGroupMoreProfileActivity;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.presenter.EmptyPresenter;

public class ChatGroupFragment extends ToolbarBaseFragment<EmptyPresenter> {

    private String title;
    /**
     * Stays null when the activity intent has no data URI, and the more button then passes null
     * on.
     */
    private String mTargetId;

    public static ChatGroupFragment newInstance(Bundle args) {
        ChatGroupFragment fragment = new ChatGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group id and title come from the activity's intent data, not from the fragment
        // arguments that newInstance sets.
        Uri uri = _mActivity.getIntent().getData();
        Log.d("xxxxx", "onCreate: " + _mActivity.getIntent().toString());
        Log.d("xxxxx", "onCreate: " + uri);
        if (uri != null) {
            mTargetId = uri.getQueryParameter("targetId");
            title = uri.getQueryParameter("title");

            // On success the server's group name replaces the title taken from the URI. On error
            // the URI title is shown.
            PostRequest postRequest = EasyHttp.post("chat/getGroupName")
                    .params("group_id", mTargetId);
            postRequest.execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    setTopbarTitle(title);
                }

                @Override
                public void onSuccess(String s) {

                    GetTitleBean getTitleBean = new Gson().fromJson(s, GetTitleBean.class);
                    // Overwrites the URI title, so later reads of the field see the server's name.
                    title = getTitleBean.getData().getGroupName();
                    setTopbarTitle(title);
                }
            });
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_group;
    }

    @Override
    protected void initEventAndData() {
        // Toolbar right more click
        setTopbarRight(R.mipmap.ic_menu_more,
                view -> {
                    // mTargetId is read at click time, so it reflects whatever onCreate stored.
                    startActivity(ChatGroupMoreProfileActivity.getCallIntent(mContext, mTargetId));
                });
    }
}
