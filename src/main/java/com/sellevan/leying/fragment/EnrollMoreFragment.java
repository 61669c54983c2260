/*
 * Shows a titled list of member ids by hosting a child fragment. newInstance stores the ids in the
 * arguments under "Announcement", and onCreate copies them into mmemberIds. initEventAndData then
 * passes that list to a MoreEnrollFragment loaded into fragment_container, so the child gets
 * whatever mmemberIds holds at that point.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.EmploymentPagerAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

import java.util.ArrayList;

public class EnrollMoreFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {
    private EmploymentPagerAdapter mEmploymentPagerAdapter;
    private MoreEnrollFragment mFragment;
    /**
     * Ids copied from the arguments; the same list object is kept across repeated onCreate calls
     * on this instance.
     */
    private ArrayList<String> mmemberIds;


    public static EnrollMoreFragment newInstance(ArrayList<String> member) {
        Bundle args = new Bundle();
        args.putStringArrayList("Announcement",member);
        EnrollMoreFragment fragment = new EnrollMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (mmemberIds == null){
                mmemberIds = new ArrayList<String>();
            }
            // Clearing before addAll stops a second onCreate on the same instance from appending
            // the ids twice, e.g. ["a","b"] stays ["a","b"] instead of becoming four entries.
            mmemberIds.clear();
            mmemberIds.addAll(getArguments().getStringArrayList("Announcement"));
        }
        for (String member : mmemberIds) {
            Log.d("aaaa",member+"");
        }

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        setTopbarTitle("报名列表");

        // The child is built from the list filled in onCreate, so an id list that is empty there
        // reaches MoreEnrollFragment empty.
        mFragment = MoreEnrollFragment.newInstance(mmemberIds);
        loadRootFragment(R.id.fragment_container, mFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enroll_more;
    }

}
