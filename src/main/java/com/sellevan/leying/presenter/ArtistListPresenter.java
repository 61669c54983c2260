/*
 * Lists artists by plugging an endpoint and a parser into BaseListPresenter, and adds follow and
 * unfollow. A follow is posted at once; an unfollow first asks the user to confirm in a dialog. A
 * caller-supplied Bundle is passed through to the view on success so it can tell which entry
 * changed.
 */
package com.sellevan.leying.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.callback.FollowFansCallback;
import com.sellevan.leying.contract.ArtistListContract;
import com.sellevan.leying.helper.FollowFansBlackHelper;
import com.sellevan.leying.model.Artist;

import java.util.List;

import javax.inject.Inject;

public class ArtistListPresenter extends BaseListPresenter<Artist, ArtistListContract.View>
        implements ArtistListContract.Presenter {

    @Inject
    public ArtistListPresenter() {}

    @Override
    protected List<Artist> parseData(JSONArray data) {
        // Turns each page of JSON data from the list request into Artist objects.
        return Artist.parseArtistList(data);
    }

    @Override
    protected String getRequestUrl() {
        return "artist/artistList";
    }

    @Override
    public void followUnfollow(final int artistId, String name, boolean followed, Bundle extraData) {
        // followed is the state being requested: true posts a follow at once; false asks the user
        // to confirm stopping before anything is sent.
        if (followed) {
            postFollowUnfollow(artistId, followed, extraData);
        } else {
            mView.showConfirmDialog("停止关注 " + name + " ?", "取消", "停止关注", (v) -> {
                postFollowUnfollow(artistId, followed, extraData);
            });
        }
    }

    /**
     * Shows a loading dialog that both outcomes dismiss. On success the view gets the followed
     * value from the callback, not this method's argument, plus the untouched extraData.
     */
    private void postFollowUnfollow(int artistId, boolean followed, Bundle extraData) {
        mView.showLoadingDialog(null);
        addSubscribe(new FollowFansBlackHelper().followSomeOne(artistId, followed, new FollowFansCallback() {
            @Override
            public void followSuccess(boolean followed) {
                mView.dismissLoadingDialog();
                mView.showToast(followed ? "已关注" : "已取消关注");
                mView.onFollowSuccess(followed, extraData);
            }

            @Override
            public void followFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }
}
