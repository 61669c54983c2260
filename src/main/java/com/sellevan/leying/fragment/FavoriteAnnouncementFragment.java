/*
 * Lists the announcements the user has favourited. BaseListFragment does the loading and parsing,
 * while this class supplies the favoriteList request, the adapter and
 * AnnouncementEntity.parseFavorites. A tap opens the announcement's detail screen by id. A long
 * press offers one cancel-favourite option, which goes straight to FavoriteFollowBlackHelper with
 * no second confirmation. On success the row is removed and mAdapter is refreshed.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tornerio.frame.util.DisplayUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.AnnouncementDetailActivity;
import com.sellevan.leying.adapter.FavoriteAnnouncementAdapter;
import com.sellevan.leying.base.BaseListFragment;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.AnnouncementEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.FavoriteFollowBlackHelper;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoriteAnnouncementFragment extends BaseListFragment<AnnouncementEntity> implements AdapterView.OnItemLongClickListener {

    /*
     * ============================================================================================
     * life cycle
     * ============================================================================================
     */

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

        // The list gets a 1 dp divider in the spit_line colour, and this fragment handles long
        // presses.
        int dividerHeight = (int)DisplayUtil.dp2px(mContext, 1);
        PullToRefreshListView mPullToRefreshListView =
                configPullToRefreshListView(contentView, dividerHeight, getResources().getColor(R.color.spit_line), 1);

        ListView mListView = mPullToRefreshListView.getRefreshableView();
        initListView(mListView, null);
        mListView.setOnItemLongClickListener(this);
    }


    /*
     * ============================================================================================
     * override method
     * ============================================================================================
     */

    @Override
    protected void sendRequestData(int type, boolean showProgressDialog) {
        // Starts from the base class's request params and adds the fixed user params before
        // posting. The type argument is not used here.
        RequestParams params = this.getRequestParams();
        UserEntity.addFixedParams(params);
        String url = "https://api.app.example/index.php/api/Announcement/favoriteList";
        sendPostRequest(url, params, showProgressDialog);
    }

    @Override
    protected BaseAdapter initListAdapter() {
        return new FavoriteAnnouncementAdapter(mContext, mList, this);
    }

    @Override
    protected List<AnnouncementEntity> parseListData(JSONArray array) throws JSONException {
        return AnnouncementEntity.parseFavorites(array);
    }


    /*
     * ============================================================================================
     * AdapterView.OnItemClickListener
     * ============================================================================================
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The announcement id is passed to the detail screen unchanged, as a string.
        String announcementId = mList.get(position).id;
        Intent intent = AnnouncementDetailActivity.getIntent(mContext, announcementId);
        startActivity(intent);
    }

    /*
     * ============================================================================================
     * AdapterView.OnItemLongClickListener
     * ============================================================================================
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        final AnnouncementEntity entity = mList.get(position);
        // The position and entity id are captured at the long press. Choosing the single option
        // calls cancelFavorite at once.
        DialogManager.showListDialog(mContext, new String[] {"取消收藏"}, null, new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String result) {
                cancelFavorite(position, entity.id);
            }
        });

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /*
     * ============================================================================================
     * private method
     * ============================================================================================
     */

    private void cancelFavorite(final int position, String id) {
        // favoriteAnnouncement is called with false for this cancel action. The helper's message
        // is toasted whether the call succeeds or not.
        new FavoriteFollowBlackHelper(mContext).setResultListener(new FavoriteFollowBlackHelper.ResultListener() {
            @Override
            public void onSaveFinished(boolean success, String info) {
                if (success) {
                    showToast(info);
                    // The row is removed by the position captured at the long press. The range
                    // check keeps a list that shrank in the meantime from throwing.
                    if (mList != null && position >= 0 && position < mList.size()) {
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(info);
                }
            }
        }).favoriteAnnouncement(id, false);
    }

}
