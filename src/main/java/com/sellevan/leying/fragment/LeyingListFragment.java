/*
 * Shows one kind of list, ongoing or finished, chosen by a type string that newInstance passes in
 * the arguments and that onSaveInstanceState keeps when the fragment is recreated. Each request
 * adds that type to the paging parameters. Results are parsed by LeyingEntity.parseShort, and
 * tapping a row opens its detail screen by id.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.LeyingDetailActivity;
import com.sellevan.leying.adapter.LeyingAdapter;
import com.sellevan.leying.base.BaseListFragment;
import com.sellevan.leying.entity.LeyingEntity;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LeyingListFragment extends BaseListFragment<LeyingEntity> {
    public static final String PROJECT_TYPE = "LeyingListFragment.projectType";
    public static final String TYPE_FINISHED = "finished";
    public static final String TYPE_GOING = "going";
    private String typeProject = TYPE_GOING;

    /**
     * Stores type in the arguments, so the choice survives the framework recreating the fragment
     * through its no-arg constructor.
     */
    public static LeyingListFragment newInstance(String type) {
        LeyingListFragment fragment = new LeyingListFragment();
        Bundle args = new Bundle();
        args.putString(PROJECT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVariables(Bundle bundle) {
        if (bundle != null) {
            // Saved state takes priority over the arguments; either one falls back to TYPE_GOING
            // when the key is absent.
            typeProject = bundle.getString(PROJECT_TYPE, TYPE_GOING);
        } else {
            typeProject = getArguments().getString(PROJECT_TYPE, TYPE_GOING);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The type goes into the bundle so initVariables can read it back after recreation.
        outState.putString(PROJECT_TYPE, typeProject);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getContentLayoutId(LayoutInflater inflater) {
        return R.layout.view_common_pull_listview;
    }

    @Override
    public void findViewsById(View contentView) {
        super.findViewsById(contentView);
        int top = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
        PullToRefreshListView pullToRefreshListView = configPullToRefreshListView(contentView,
                1, 0, top);
        ListView listView = pullToRefreshListView.getRefreshableView();
        initListView(listView, null);
    }

    @Override
    protected void sendRequestData(int what, boolean showProgressDialog) {
        RequestParams params = getRequestParams();
        // type selects which list the server returns; getRequestParams supplies the paging fields.
        params.put("type", typeProject);
        sendPostRequest("https://api.shop.example/index.php/api/Leying/index", params, showProgressDialog);
    }

    @Override
    protected BaseAdapter initListAdapter() {
        // The adapter gets the same type, together with mList and this fragment.
        return new LeyingAdapter(mContext, typeProject, mList, this);
    }


    @Override
    protected List<LeyingEntity> parseListData(JSONArray response) throws JSONException {
        return LeyingEntity.parseShort(response);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into mList, and the entity's id selects the detail
        // screen to open.
        LeyingEntity entity = mList.get(position);
        Intent intent = LeyingDetailActivity.getIntent(mContext, entity.id);
        startActivity(intent);
    }

    public void refresh() {
    }
}
