/*
 * Shows a list of rewards fetched from the server. When its views are ready it sets the title,
 * builds a vertical list backed by RewardAcceptAdapter, and posts the auth parameters to the
 * task/getMoneyReward endpoint. On success the JSON body is parsed with Gson into a Reward, whose
 * list replaces the adapter's data and whose description fills the intro text. On failure the
 * error message is shown as a toast. The presenter is supplied by dependency injection through
 * initInject.
 */
package com.sellevan.leying.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.Reward;
import com.sellevan.leying.adapter.RewardAcceptAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.ArrayList;
import java.util.List;

public class RewardAcceptFragment extends ToolbarBaseFragment <EmptyPresenter>implements EmptyContract.View {

    @BindView(R.id.reward_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Starts empty and is handed to the adapter, then replaced by a new list reference on each
     * successful load.
     */
    public List<Reward.getlist> mRewardList =new ArrayList<>();
    public RewardAcceptAdapter rewardAdapter;
    private Reward mReward =new Reward();
@BindView(R.id.tv_sign_intro)
    QMUILinkTextView QMUILinkTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_accept;
    }

    @Override
    protected void initEventAndData() {
        setTopbarTitle("领新任务");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        rewardAdapter =new RewardAcceptAdapter(getContext(),mRewardList);
        mRecyclerView.setAdapter(rewardAdapter);
        // Runs after the adapter is attached, so the success callback always has an adapter to
        // update.
        inithttp();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    private void inithttp() {
        ((PostRequest) EasyHttp.post("task/getMoneyReward")
                .params(Auth.getInstance().getHttpAuthParams()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(String t) {
                        Gson gson=new Gson();
                        // The whole response string is parsed as one Reward; its data section
                        // carries both the list and the description text.
                        mReward =gson.fromJson(t,Reward.class);
                        mRewardList =mReward.getData().getList();
                        // The adapter gets the new list through setData, and notifyDataSetChanged
                        // redraws every row, since nothing tracks which items changed.
                        rewardAdapter.setData(mRewardList);
                        rewardAdapter.notifyDataSetChanged();
                        QMUILinkTextView.setText(mReward.getData().getMoney_reward_description());
                    }
                });
    }

}
