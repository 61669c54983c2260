/*
 * Shows the user's charge history as a pull-to-refresh list built on BaseListFragment. The base
 * class drives loading and parsing, while this class supplies the chargeList request, the adapter
 * and ChargeEntity.parse. Tapping a row does nothing. A long press offers a delete option, then
 * asks a second confirmation, then sends a delete request with a loading dialog. On success the
 * record with the matching id is removed from mList and mAdapter is notified.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.util.DisplayUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.legacy.ChargeHistoryAdapter;
import com.sellevan.leying.base.BaseListFragment;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.ChargeEntity;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeHistoryFragment extends BaseListFragment<ChargeEntity> implements AdapterView.OnItemLongClickListener {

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
        // Starts from the base class's request params and adds the fixed user params. The type
        // argument is not used here.
        RequestParams params = this.getRequestParams();
        UserEntity.addFixedParams(params);
        String url = "https://api.app.example/index.php/api/Talk/chargeList";
        sendPostRequest(url, params, showProgressDialog);
    }

    @Override
    protected BaseAdapter initListAdapter() {
        return new ChargeHistoryAdapter(mContext, mList, this);
    }

    @Override
    protected List<ChargeEntity> parseListData(JSONArray array) throws JSONException {
        return ChargeEntity.parse(array);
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
    }

    /*
     * ============================================================================================
     * AdapterView.OnItemLongClickListener
     * ============================================================================================
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final ChargeEntity entity = mList.get(position);
        // The record id is captured when the long press happens. Choosing the option leads to the
        // confirmation in deleteHistory.
        DialogManager.showListDialog(mContext, new String[] {"删除记录"}, null, new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String result) {
                deleteHistory(position, entity.id);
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

    private void deleteHistory(final int position, final String id) {

        DialogManager.showDialogWithTwoButton(mContext, "删除后不可恢复, 确定删除吗 ?", new DialogManager.DialogConfirmListener() {
            @Override
            public void onConfirmBtnClick(String result) {
                // A fresh RequestParams carries only the record id plus the fixed user params. It
                // does not start from the list request's base params.
                RequestParams params = new RequestParams();
                params.put("id", id);
                UserEntity.addFixedParams(params);
                String url = "https://api.app.example/index.php/api/Talk/deleteCharge";
                // HttpCallBack splits the outcome three ways: handleSuccess, wrongCode when the
                // server returns a non-success code, and requestOccurError when the request itself
                // fails. Each path ends in a toast. The last argument is the text shown in the
                // loading dialog.
                sendPostRequestWithLoadingDialog(url, params, new HttpCallBack(ChargeHistoryFragment.this) {
                    @Override
                    protected void handleSuccess(JSONObject object, String msg) throws JSONException {
                        if (mList != null) {
                            // Removal matches on id, not on the long-pressed position, so a list
                            // reloaded in the meantime still loses the right row. Only the first
                            // match is removed. A null id removes nothing, but the success toast
                            // still shows.
                            for (int i = 0; i < mList.size(); i++) {
                                if (id != null && id.equals(mList.get(i).id)) {
                                    mList.remove(i);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                        showToast(msg);
                    }

                    @Override
                    protected void wrongCode(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void requestOccurError(int tag) {
                        // When the request fails there is no server message, so a fixed
                        // network-error text is shown instead.
                        showToast("网络错误");
                    }
                }, "正在删除 ...");
            }
        });
    }
}
