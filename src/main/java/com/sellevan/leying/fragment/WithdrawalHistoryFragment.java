/*
 * Lists the user's withdrawal records in a pull-to-refresh list driven by BaseListFragment, which
 * calls sendRequestData to post page requests and parseListData to turn the response array into
 * WithdrawalEntity items held in mList. A long press offers to delete a record; after a second
 * confirmation the record id is posted to the delete endpoint and, on success, the matching entry
 * is removed from mList and the adapter redrawn. Plain taps do nothing.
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
import com.sellevan.leying.adapter.WithdrawalHistoryAdapter;
import com.sellevan.leying.base.BaseListFragment;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.UserEntity;
import com.sellevan.leying.entity.WithdrawalEntity;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalHistoryFragment extends BaseListFragment<WithdrawalEntity> implements
        AdapterView.OnItemLongClickListener {

    /**
     * There is no per-instance state to restore.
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
        // A 1dp divider converted to pixels, for example 3px at density 3.
        int height = (int) DisplayUtil.dp2px(mContext, 1);
        PullToRefreshListView mPullRefreshListView = configPullToRefreshListView(contentView,
                height, getResources().getColor(R.color.spit_line), 1);
        ListView listView = mPullRefreshListView.getRefreshableView();
        initListView(listView, null);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void sendRequestData(int currentPage, boolean waitForData) {
        RequestParams params = getRequestParams();
        UserEntity.addFixedParams(params); // 添加登录后的用户信息
        String url = "https://api.app.example/index.php/api/Withdrawal/withdrawalList";
        sendPostRequest(url, params, waitForData);
    }

    @Override
    protected BaseAdapter initListAdapter() {
        // The adapter reads the same mList that parseListData fills and deleteHistory trims.
        return new WithdrawalHistoryAdapter(mContext, mList, this);
    }

    @Override
    protected List<WithdrawalEntity> parseListData(JSONArray array) throws JSONException {
        return WithdrawalEntity.parse(array);
    }

    /**
     * Lets callers outside the fragment start a pull-to-refresh reload.
     */
    public void refresh() {
        super.setRefreshing();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        // The entity is read at press time, so its id stays fixed even if the list changes before
        // the user confirms.
        final WithdrawalEntity entity = mList.get(position);
        DialogManager.showListDialog(mContext, new String[]{"删除记录"}, null,
                new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String result) {
                        deleteHistory(position, entity.id);
                    }
                });
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // do nothing
    }

    private void deleteHistory(final int position, final String id) {
        // A second confirmation, because a deletion cannot be undone.
        DialogManager.showDialogWithTwoButton(mContext, "删除后不可恢复, 确定删除吗 ?",
                new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String result) {
                        RequestParams params = new RequestParams();
                        params.put("id", id);
                        UserEntity.addFixedParams(params); // 添加登录后的用户信息
                        // The loading dialog with the given text stays up while the delete request
                        // runs.
                        sendPostRequestWithLoadingDialog(
                                "https://api.app.example/index.php/api/Withdrawal/deleteWithdrawal", params,
                                new HttpCallBack(WithdrawalHistoryFragment.this) {
                                    @Override
                                    protected void handleSuccess(JSONObject response, String msg) throws JSONException {
                                        // The list may have shrunk or been reloaded while the
                                        // request ran, so the record is looked up by its id
                                        // before removing.
                                        if (mList != null) {
                                            for (int i = 0; i < mList.size(); i++) {
                                                // A null id never matches, and only the first record
                                                // with that id is removed.
                                                if (id != null && id.equals(mList.get(i).id)) {
                                                    mList.remove(i);
                                                    mAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        }
                                        // The server message is shown whether or not a matching
                                        // record was still in the list.
                                        showToast(msg);
                                    }

                                    @Override
                                    protected void wrongCode(int code, String message) {
                                        // A non-success code from the server shows the server's
                                        // own message.
                                        showToast(message);
                                    }

                                    @Override
                                    protected void requestOccurError(int extraStatus) {
                                        // A transport failure shows a generic network error
                                        // message, and the list is left as it was.
                                        showToast("网络错误");
                                    }
                                }, "正在删除 ...");

                    }
                });
    }
}
