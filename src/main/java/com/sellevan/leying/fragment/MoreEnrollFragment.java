/*
 * Shows a list of Artist items through ArtistListAdapter, with its presenter injected from the
 * fragment component and the list behavior inherited from BaseListFragment. newInstance puts a
 * list of id strings into the arguments under the key "Announcement", and onCreate copies them
 * into memberId.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.adapter.ArtistListAdapter;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.ArtistListPresenterForEmployment;

import java.util.ArrayList;

public class MoreEnrollFragment extends BaseListFragment<Artist,BaseViewHolder,ArtistListPresenterForEmployment> {
    private ArrayList<String> memberId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // The list is created only once and cleared before the copy, so a repeated onCreate
            // replaces the ids rather than appending duplicates.
            if (memberId==null){
                memberId = new ArrayList<>();
            }
            memberId.clear();
            memberId.addAll(getArguments().getStringArrayList("Announcement"));
        }
        for (String d:memberId){
            Log.d("cccc",d);
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }
    /**
     * The strings go into the arguments bundle rather than a field, so Android hands them back to
     * onCreate when it recreates the fragment.
     */
    public static MoreEnrollFragment newInstance(ArrayList<String> strings) {
        Bundle bundle=new Bundle();
        bundle.putStringArrayList("Announcement",strings);
        MoreEnrollFragment fragment = new MoreEnrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<Artist, BaseViewHolder> getAdapter() {
        return new ArtistListAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
