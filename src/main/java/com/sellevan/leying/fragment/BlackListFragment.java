/*
 * Lists the users the current user has blacklisted. BaseListFragment drives loading, parsing and
 * adapter wiring, while this class supplies the layout, the POST request, the adapter and
 * ArtistEntity.parseBlackList. A tap opens that artist's page. A long press offers a single
 * unblock option and then asks for confirmation. Only after that does it call
 * FavoriteFollowBlackHelper.blackUser, and on success it drops the row from mList and refreshes
 * mAdapter.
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
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.adapter.legacy.BlackListAdapter;
import com.sellevan.leying.base.BaseListFragment;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.ArtistEntity;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.logic.FavoriteFollowBlackHelper;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BlackListFragment extends BaseListFragment<ArtistEntity> implements AdapterView.OnItemLongClickListener {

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

        // The list gets a 1 dp divider in the spit_line colour before initListView wires it up,
        // and this fragment is also registered for long presses.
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
        String url = "https://api.app.example/index.php/api/Talk/blacklist";
        sendPostRequest(url, params, showProgressDialog);
    }

    @Override
    protected BaseAdapter initListAdapter() {
        return new BlackListAdapter(mContext, mList, this);
    }

    @Override
    protected List<ArtistEntity> parseListData(JSONArray array) throws JSONException {
        return ArtistEntity.parseBlackList(array);
    }

    /*
     * ============================================================================================
     * public method
     * ============================================================================================
     */

    /**
     * 刷新列表, 外部调用
     */
    public void refresh() {
        // Public entry point that lets outside code trigger the base class's refresh.
        super.setRefreshing();
    }

    /*
     * ============================================================================================
     * AdapterView.OnItemClickListener
     * ============================================================================================
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The artist id is stored as a string. Integer.parseInt throws NumberFormatException if it
        // is not a plain integer.
        String artistId = mList.get(position).id;
        Intent intent = ArtistActivity.getCallIntent(mContext, Integer.parseInt(artistId));
        startActivity(intent);
    }

    /*
     * ============================================================================================
     * AdapterView.OnItemLongClickListener
     * ============================================================================================
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        final ArtistEntity entity = mList.get(position);
        // The row's position and entity are captured now. Choosing the single option then leads to
        // the confirmation step in cancelBlack.
        DialogManager.showListDialog(mContext, new String[] {"取消拉黑"}, null, new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String result) {
                cancelBlack(position, entity.id);
            }
        });

        // Returning true consumes the long press, so the normal item click is not also delivered.
        return true;
    }


    /*
     * ============================================================================================
     * private method
     * ============================================================================================
     */

    private void cancelBlack(final int position, final String uid) {

        DialogManager.showDialogWithTwoButton(mContext, "确定取消拉黑吗 ?", new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String result) {
                // The helper reports back through onSaveFinished, and its message is toasted
                // whether or not the call succeeded.
                new FavoriteFollowBlackHelper(mContext).setResultListener(new FavoriteFollowBlackHelper.ResultListener() {
                    @Override
                    public void onSaveFinished(boolean success, String info) {
                        if (success) {
                            showToast(info);
                            // The row is removed by the position captured at the long press. The
                            // range check avoids an IndexOutOfBoundsException if the list shrank
                            // in the meantime.
                            if (mList != null && position >= 0 && position < mList.size()) {
                                mList.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(info);
                        }
                    }
                }).blackUser(uid, null, false);
            }
        });

    }

}
