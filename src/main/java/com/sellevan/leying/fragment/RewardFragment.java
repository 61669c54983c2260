/*
 * Shows a member's money-reward tasks in two lists, unfinished and finished, both loaded from the
 * server by inithttp. The load runs on every onResume. It runs again after each successful accept
 * call, whether that call marks a task finished or closes it after the user confirms. Each load
 * replaces both backing lists with the parsed ones, passes them to the two adapters, and sets the
 * visibility of the finished section and the empty placeholder. The row-button callbacks look up
 * mRewardList by position, so they act on whatever the most recent load produced.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.RewardAcceptActivity;
import com.sellevan.leying.adapter.MemberReward;
import com.sellevan.leying.adapter.RewardAdapter;
import com.sellevan.leying.adapter.RewardFinishAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * All network work here is done inline with EasyHttp; the injected EmptyPresenter is never called
 * in this class.
 */
public class RewardFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {
    @BindView(R.id.Linear_reward)
    LinearLayout mLinearLayout1;
    @BindView(R.id.View_1)
    View mView;
    @BindView(R.id.reward_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.reward_recyclerviewfinish)
    RecyclerView mRecyclerViewFinish;
    @BindView(R.id.IGV_accept)
    Button mImageView;
    @BindView(R.id.tv_sign_intro)
    QMUILinkTextView QMUILinkTextView;
    @BindView(R.id.Linear_empty)
    LinearLayout mLinearLayout;

    public RewardAdapter rewardAdapter;
    public RewardFinishAdapter rewardFinishAdapter;
    /**
     * Backing list for unfinished rows. Each successful load replaces the reference rather than
     * refilling the list, and the row callbacks index it by adapter position, so it must stay the
     * list last given to rewardAdapter.
     */
    public List<MemberReward.un_finish_list> mRewardList = new ArrayList<>();
    public List<MemberReward.finish_list> mRewardListfinish = new ArrayList<>();
    /**
     * Starts as an empty MemberReward and is overwritten by every successful load; only fields of
     * the latest response are read from it.
     */
    private MemberReward mReward2 = new MemberReward();
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setTopbarTitle("赏金");
        // Both lists scroll vertically with a SpaceItemDecoration of 5 between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        rewardAdapter = new RewardAdapter(getContext(), mRewardList);
        mRecyclerView.setAdapter(rewardAdapter);
        mRecyclerViewFinish.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewFinish.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerViewFinish.setFocusableInTouchMode(false);
        mRecyclerViewFinish.requestFocus();
        rewardFinishAdapter = new RewardFinishAdapter(getContext(), mRewardListfinish);
        mRecyclerViewFinish.setAdapter(rewardFinishAdapter);
        // Opens RewardAcceptActivity with no result expected; when the user comes back, onResume
        // reloads the lists.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RewardAcceptActivity.class);
                startActivity(intent);
            }
        });

        // The row callbacks are attached from a Runnable queued on the RecyclerView. They are set
        // on a later pass of the UI thread's message queue, not during initEventAndData itself.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                rewardAdapter.setRewardInterface(new RewardAdapter.RewardInterface() {
                    @Override
                    public void onButtonClick(View view, int position) {
                        // The first row button only asks for confirmation; the close request is
                        // sent from the dialog's confirm action.
                        showDeleteDialog(position);
                    }

                    @Override
                    public void onButtonFinishClick(View view, int position) {
                        // Same endpoint as closing a task, with type "finish" instead of "close".
                        // The id is read at click time from the current mRewardList, so position
                        // must match the last list handed to the adapter.
                        EasyHttp.post("task/acceptMoneyReward")
                                .params(Auth.getInstance().getHttpAuthParams())
                                .params("id", mRewardList.get(position).getId())
                                .params("type", "finish")
                                .execute(new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        showToastWithImage(e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        Gson gson = new Gson();
                                        // Only the message field of the reply is used, shown in
                                        // the custom toast, and then both lists are reloaded to
                                        // reflect the change.
                                        SimpleBean message = gson.fromJson(response, RewardFragment.SimpleBean.class);
                                        showToastWithImage(message.getMessage());
                                        inithttp();
                                    }
                                });

                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to this fragment, for example after
        // RewardAcceptActivity closes. It can overlap with a reload started by a finish or close
        // reply.
        inithttp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }


    /**
     * Shows the empty placeholder only when the unfinished list has no items. INVISIBLE keeps the
     * placeholder's space in the layout. inithttp calls this last, after mRewardList has been
     * replaced, so the check sees the new data.
     */
    void LVisiable() {
        if (mRewardList.isEmpty()) {
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void inithttp() {
        EasyHttp.post("task/getMemberMoneyReward")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new SimpleCallBack<String>() {
                    // A failed load shows nothing and leaves the previous lists and visibility
                    // unchanged.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        mRewardList.clear();
                        Gson mGson = new Gson();
                        mReward2 = mGson.fromJson(response, MemberReward.class);
                        // Reassigning the field makes later row clicks index the new list. For
                        // example, with 3 unfinished tasks in the response, tapping position 2
                        // sends the id of the third task.
                        mRewardList = mReward2.getData().getUn_finish_list();
                        rewardAdapter.setData(mRewardList);
                        rewardAdapter.notifyDataSetChanged();
                        mRewardListfinish = mReward2.getData().getFinish_list();
                        rewardFinishAdapter.setData(mRewardListfinish);
                        rewardFinishAdapter.notifyDataSetChanged();
                        // The finished section uses GONE, so it takes no space when empty, unlike
                        // the placeholder toggled by LVisiable.
                        if (mRewardListfinish.isEmpty()) {
                            mLinearLayout1.setVisibility(View.GONE);
                        } else {
                            mLinearLayout1.setVisibility(View.VISIBLE);
                        }
                        QMUILinkTextView.setText(mReward2.getData().getMoney_reward_description());
                        LVisiable();

                    }
                });
    }

    /**
     * Builds a short, centered Toast from a custom layout instead of the default one. It inflates
     * with mContext, so it needs the fragment to still hold a context when the reply arrives.
     */
    private void showToastWithImage(CharSequence str) {
        // 创建布局
        View toastView = LayoutInflater.from(mContext).inflate(R.layout.view_toast_anim, null);
        // 找到布局中显示文字的控件，给它设置文字

        TextView toastText = toastView.findViewById(R.id.tv_toast_clear);
        toastText.setText(str);
        // 显示Toast
        Toast toa = new Toast(mContext);
        toa.setDuration(Toast.LENGTH_SHORT);
        toa.setGravity(Gravity.CENTER, 0, 0);
        toa.setView(toastView);
        toa.show();
    }

    private void showDeleteDialog(int position) {
        // The first listener sends the close request with type "close"; the second only dismisses
        // the dialog.
        showConfirmDialog("确定要删除此任务吗？", "取消", "确定", v -> {
            EasyHttp.post("task/acceptMoneyReward")
                    .params(Auth.getInstance().getHttpAuthParams())
                    .params("id", mRewardList.get(position).getId())
                    .params("type", "close")
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            showToastWithImage(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            SimpleBean message = gson.fromJson(response, SimpleBean.class);
                            showToastWithImage(message.getMessage());
                            // Reloads both lists so the closed task leaves the list.
                            inithttp();
                        }
                    });
        }, v -> {
            dismissConfirmDialog();
        });
    }

    /**
     * Gson target for accept replies; only the "message" field is mapped, and any other fields in
     * the reply are ignored.
     */
    public class SimpleBean {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
