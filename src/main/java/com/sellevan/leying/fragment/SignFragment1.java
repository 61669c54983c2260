/*
 * Check-in screen. On setup it builds a three-column grid of member entries and loads the member's
 * check-in info once. The response supplies the description text, the member list for the grid
 * adapter, and a signed-up flag. It also supplies per-day entries, which are split into three
 * index-aligned lists of names, times and signed flags and passed to MySignView.
 */
package com.sellevan.leying.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sellevan.leying.R;
import com.sellevan.leying.SignAndOther.SignAdapter;
import com.sellevan.leying.SignAndOther.SignBean;
import com.sellevan.leying.SignAndOther.SignRewardBean;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.views.MySignView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.ArrayList;
import java.util.List;

public class SignFragment1 extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {
    @BindView(R.id.tv_sign_intro)
    QMUILinkTextView QMUILinkTextView;
    @BindView(R.id.MSV1)
    MySignView mMySignView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Replaced by each successful load; the adapter receives the new list through setList, not
     * through this initial empty one.
     */
    private List<SignBean.Data.MemberList> mMemberList = new ArrayList<>();
    /**
     * Stays true until a response overwrites it with the server's value.
     */
    private boolean is_sign_up = true;
    private String description;
    private SignRewardBean mSignRewardBean;
    private SignAdapter mSignAdapter;
    private List<String> ListName = new ArrayList<>();
    private List<String> ListDate = new ArrayList<>();
    private List<Boolean> ListSign = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setTopbarTitle("签到");
        mSignAdapter = new SignAdapter(getContext(), mMemberList);
        // Member entries are laid out three per row, with a SpaceItemDecoration of 10.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        mRecyclerView.setAdapter(mSignAdapter);
        // The data is loaded only once, here during setup; nothing in this class reloads it on
        // resume.
        inithttp();
    }

    private void initSign() {
        EasyHttp.post("sign/memberSignUp")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("click_key", "3")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson mGson = new Gson();
                        mSignRewardBean = mGson.fromJson(response, SignRewardBean.class);
                    }
                });
    }

    private void inithttp() {
        EasyHttp.post("sign/getMemberSignInfo")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On error only the raw message is shown. Views keep their previous
                        // content, or stay empty on the first load.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response, JSONObject header, JSONObject body) {

                        // Parsed from the body object, which String.valueOf turns back into JSON
                        // text so Gson can map it to SignBean.
                        SignBean signbean = new Gson().fromJson(String.valueOf(body), SignBean.class);

                        description = signbean.getData().getDescription();

                        is_sign_up = signbean.getData().isIs_sign_up();
                        QMUILinkTextView.setText(description);
                        mMemberList = signbean.getData().getMember_list();
                        mSignAdapter.setList(mMemberList);
                        mSignAdapter.notifyDataSetChanged();
                        if (is_sign_up) {

                        }

                        // Each sign_info entry adds one item to each of the three lists, so index
                        // i in ListName, ListDate and ListSign describes the same day. The lists
                        // are cleared first, so each response replaces their contents.
                        ListName.clear();
                        ListDate.clear();
                        ListSign.clear();
                        // getSign_info() is fetched again on every step. For 7 entries the loop
                        // runs i = 0..6 and each list ends with 7 items.
                        for (int i = 0; i < signbean.getData().getSign_info().size(); i++) {
                            ListName.add(signbean.getData().getSign_info().get(i).getSign_name());
                            ListDate.add(signbean.getData().getSign_info().get(i).getSign_time());
                            ListSign.add(signbean.getData().getSign_info().get(i).isIs_sign());
                        }
                        // The same three list objects are passed on every load, refilled rather
                        // than replaced. They always have equal lengths because they are built
                        // together in the loop above.
                        mMySignView.setReward(ListName);
                        mMySignView.setDate(ListDate);
                        mMySignView.setImg(ListSign);

                    }
                });
    }
}
