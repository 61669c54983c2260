/*
 * Hosts an AccountDetailFragment under the shared toolbar. The bar title is chosen from an integer
 * "type" argument, which newInstance stores and initViews reads back. The same type value is
 * forwarded to the child fragment.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

public class ToolbarBaseListWrapFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {
    public static ToolbarBaseListWrapFragment newInstance(int childFragment){
        ToolbarBaseListWrapFragment ToolbarBaseListWrapFragment = new ToolbarBaseListWrapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", childFragment);
        ToolbarBaseListWrapFragment.setArguments(bundle);
        return ToolbarBaseListWrapFragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Type 1 is the fallback when there are no arguments or no "type" key, and it ends in the
        // default branch.
        int type = 1;
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }

        // Types 2 and 3 get their own titles. 1 and every other value fall to default; for
        // example, newInstance(5) shows the account detail title and passes 5 to the child.
        switch (type) {
            case 2:
                setTopbarTitle("充值记录");
                loadRootFragment(R.id.fragment_container, AccountDetailFragment.newInstance(type));
                break;
            case 3:
                setTopbarTitle("提现记录");
                loadRootFragment(R.id.fragment_container, AccountDetailFragment.newInstance(type));
                break;
            default:
                loadRootFragment(R.id.fragment_container, AccountDetailFragment.newInstance(type));
                setTopbarTitle("账户明细");
                break;
        }
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container;
    }

}
