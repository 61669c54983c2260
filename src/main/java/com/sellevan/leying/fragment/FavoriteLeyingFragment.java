/*
 * Shows the signed-in user's favorited Leying items in a pull-to-refresh list and lets them open
 * or unfavorite an item. The base list fragment drives loading: sendRequestData posts the fixed
 * user parameters to the favorites endpoint, parseListData turns the returned array into entities
 * in mList, and initListAdapter binds mList to the list. A tap opens the detail screen for the
 * item's id. A long press offers one option that asks FavoriteFollowBlackHelper to unfavorite the
 * item, and on success removes that row from mList and refreshes the adapter.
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
import com.sellevan.leying.activity.LeyingDetailActivity;
import com.sellevan.leying.adapter.FavoriteLeyingAdapter;
import com.sellevan.leying.base.BaseListFragment;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.LeyingEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.FavoriteFollowBlackHelper;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 收藏的 乐影 fragment
 */
public class FavoriteLeyingFragment extends BaseListFragment<LeyingEntity> implements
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
        // Uses a 1dp divider in the split-line color; the returned view is the one whose inner
        // ListView receives the item listeners.
        PullToRefreshListView pullToRefreshListView = configPullToRefreshListView(contentView,
                dividerHeight, getResources().getColor(R.color.spit_line),
                1);

        // config list view
        ListView listView = pullToRefreshListView.getRefreshableView();

        initListView(listView, null);
        // Long presses are routed to onItemLongClick below, which returns true so the press is
        // consumed.
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void sendRequestData(int type, boolean isShowDialog) {
        // send request
        RequestParams params = getRequestParams();
        // Adds the fixed user parameters on top of the base request parameters, so the favorites
        // returned depend on the current user.
        UserEntity.addFixedParams(params);
        String url = "https://api.sample-host.example/index.php/api/Leying/favoriteList";

        sendPostRequest(url, params, isShowDialog);
    }

    @Override
    protected BaseAdapter initListAdapter() {
        return new FavoriteLeyingAdapter(mContext, mList, this);
    }

    @Override
    protected List<LeyingEntity> parseListData(JSONArray jArray) throws JSONException {
        return LeyingEntity.parseFavorites(jArray);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly, so the row order in the adapter has to match mList.
        String id_leying = mList.get(position).id;
        Intent intent = LeyingDetailActivity.getIntent(mContext, id_leying);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final LeyingEntity entity = mList.get(position);

        // The dialog lists a single option, so the confirm callback ignores the chosen text and
        // always unfavorites.
        DialogManager.showListDialog(mContext, new String[] {
                "取消收藏"
        }, null, new DialogManager.DialogConfirmListener() {

            @Override
            public void onConfirmBtnClick(String params) {
                // position and entity are captured at long-press time; the row is removed later
                // only if the server call succeeds.
                cancelFavorite(position, entity.id);
            }
        });
        return true;
    }

    /**
     * 取消 收藏
     */
    private void cancelFavorite(final int position, String id_leying) {

        // Passing false to favoriteLeying requests removal of the favorite; the helper reports the
        // outcome through onSaveFinished.
        new FavoriteFollowBlackHelper(mContext).setResultListener(new FavoriteFollowBlackHelper.ResultListener() {

            @Override
            public void onSaveFinished(boolean isSuccess, String msg) {
                if (isSuccess) {
                    showToast(msg);
                    // The size check stops remove from throwing if mList shrank between the long
                    // press and the reply, for example position 5 with only 3 items left.
                    if (null != mList && mList.size() > position) {
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(msg);
                }
            }
        }).favoriteLeying(id_leying, false);
    }
}
