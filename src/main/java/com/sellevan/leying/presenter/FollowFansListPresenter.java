/*
 * Backs a paged list of artists that serves both the follow/fans list and a blacklist, and handles
 * follow, unfollow and removal from the blacklist. It supplies BaseListPresenter with the request
 * URL and the row parser. The list type is read from the view once, when the view attaches, so the
 * endpoint is fixed for that attachment. Follow changes and unblocking each use a new
 * FollowFansBlackHelper, and results reach the view along with the bundle or position the view
 * passed in.
 */
package com.sellevan.leying.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.callback.BlackCallback;
import com.sellevan.leying.callback.FollowFansCallback;
import com.sellevan.leying.contract.FollowFansListContract;
import com.sellevan.leying.helper.FollowFansBlackHelper;
import com.sellevan.leying.model.Artist;

import java.util.List;

import javax.inject.Inject;

public class FollowFansListPresenter extends BaseListPresenter<Artist, FollowFansListContract.View>
        implements FollowFansListContract.Presenter {

    /**
     * Stays 1 until a view attaches; only the value 3 switches the endpoint to the blacklist.
     */
    private int currentType = 1;

    @Inject
    public FollowFansListPresenter() {

    }

    @Override
    public void attachView(FollowFansListContract.View view) {
        super.attachView(view);
        // Read after super.attachView so that mView is already set when getCurrentType is called.
        currentType = mView.getCurrentType();
    }

    @Override
    protected String getRequestUrl() {
        // Type 3 picks the blacklist endpoint; every other type, such as the default 1, uses the
        // follow/fans endpoint.
        if (currentType == 3)
            return "message/blacklist";
        return "artist/followFansList";
    }

    @Override
    protected List<Artist> parseData(JSONArray array) {
        return Artist.parseArtistList(array);
    }

    @Override
    public void followUnfollow(int id, String name, boolean follow, Bundle bundle) {
        // Following is sent at once. Unfollowing first shows a confirm dialog with the artist's
        // name, and the request goes out only from the dialog's confirm button.
        if (follow) {
            postFollowUnfollow(id, follow, bundle);
        } else {
            mView.showConfirmDialog("停止关注 " + name + " ?", "取消", "停止关注",
                    view -> postFollowUnfollow(id, follow, bundle));
        }
    }

    @Override
    public void cancelBlack(int id, int position) {
        mView.showLoadingDialog(null);
        // Passes false to blackSomeOne to lift the block; on success the view gets back the
        // position so it can drop that row.
        addSubscribe(new FollowFansBlackHelper().blackSomeOne(id, false, new BlackCallback() {
            @Override
            public void blackSuccess(boolean black) {
                mView.dismissLoadingDialog();
                mView.onCancelBlack(position);
            }

            @Override
            public void blackFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

    /**
     * Shared by both branches of followUnfollow, so the follow and unfollow requests are built the
     * same way.
     */
    private void postFollowUnfollow(int id, boolean follow, Bundle bundle) {
        mView.showLoadingDialog(null);
        addSubscribe(new FollowFansBlackHelper().followSomeOne(id, follow, new FollowFansCallback() {
            @Override
            public void followSuccess(boolean follow) {
                mView.dismissLoadingDialog();
                mView.showToast(follow ? "已关注" : "已取消关注");
                // The bundle is passed back untouched so the view can tell which row the change
                // belongs to.
                mView.onFollowSuccess(follow, bundle);
            }

            @Override
            public void followFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }
}
