/*
 * Lets the user tick announcement categories in a list and hands the ticked names back to the
 * previous screen as a fragment result. The full list and the preselected list arrive in the
 * arguments bundle from newInstance. initEventAndData turns them into CategoryChoose rows for the
 * adapter, and onItemClick keeps selectedCategories in step with each row's check mark. The
 * toolbar back action and the hardware back key both put selectedCategories into a result bundle
 * under "categories" with RESULT_OK. The adapter that initEventAndData fills is created in
 * initAdapter, so initViews has to run first.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.adapter.AnnouncementTypeSectionAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.model.CategoryChoose;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class ChooseTypeFragment extends AnnouncementPublishBaseFragment implements EmptyContract, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView cateRecyclerView;
    private AnnouncementTypeSectionAdapter cateAdapter;
    private ArrayList<String> categories;
    /**
     * Names the user has ticked. It stays null until the arguments carry a selection or the first
     * row is clicked, so a result sent before either holds a null list.
     */
    private ArrayList<String> selectedCategories;

    /**
     * selectedCate is stored only when non-null, so a missing key later means nothing is
     * preselected. The category list is stored even if it is null.
     */
    public static ChooseTypeFragment newInstance(ArrayList<String> category, ArrayList<String> selectedCate) {

        Bundle args = new Bundle();
        args.putStringArrayList("categories", category);
        if (selectedCate != null) {
            args.putStringArrayList("selectedCategories", selectedCate);
        }

        ChooseTypeFragment fragment = new ChooseTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_type;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("通告类型");
        initAdapter();
    }

    private void initAdapter() {

        cateRecyclerView.setHasFixedSize(true);
        cateRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        cateAdapter = new AnnouncementTypeSectionAdapter();
        cateAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        cateAdapter.setOnItemClickListener(this);
        cateRecyclerView.setAdapter(cateAdapter);
    }

    @Override
    protected void initEventAndData() {
        // The toolbar back action sends the selection and then leaves the screen.
        setBackEvent((view) -> {
            returnData();
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (categories == null) {
                categories = new ArrayList<>();
            }
            categories.clear();
            categories = bundle.getStringArrayList("categories");

            // Copies the preselected names into this fragment's own list, so later clicks edit
            // that list and not the bundle's. If this runs again, the list is cleared first so
            // names are not doubled.
            if (bundle.getStringArrayList("selectedCategories") != null) {
                if (selectedCategories == null) {
                    selectedCategories = new ArrayList<>();
                } else {
                    selectedCategories.clear();
                }

                selectedCategories.addAll(bundle.getStringArrayList("selectedCategories"));
            }
        }

        ArrayList<CategoryChoose> cateChoices;

        // A null selection tells CategoryChoose.parse that nothing was preselected.
        if (selectedCategories != null) {
            cateChoices = CategoryChoose.parse(categories, selectedCategories);
        } else {
            cateChoices = CategoryChoose.parse(categories, null);
        }

        cateAdapter.setNewData(cateChoices);
    }

    @Override
    public void onPushSettingLoaded(DirectionalPushSetting pushSetting) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and hold focus to receive key events through the
        // listener set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override
            public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
                // Acts on key down only, so one press sets the result once and not again on key
                // up. Returning false leaves the event unconsumed, so normal back handling still
                // runs after the result is set.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Bundle result = new Bundle();
                        result.putStringArrayList("categories", selectedCategories);
                        setFragmentResult(RESULT_OK, result);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {

        // A click can come before any preselection exists, so the list is created on demand.
        if (selectedCategories == null) {
            selectedCategories = new ArrayList<>();
        }

        CategoryChoose cateChoose = (CategoryChoose) adapter.getData().get(position);

        // The row's check-mark icon decides the toggle. Example: tapping a row whose mark is
        // visible removes its name and hides the mark, and tapping it again adds the name back and
        // shows the mark. Any other visibility falls through with no change.
        ImageView imageView = view.findViewById(R.id.iv_gou);

        switch (imageView.getVisibility()) {
            case android.view.View.VISIBLE:

                // The contains checks keep each name in the list at most once.
                if (selectedCategories.contains(cateChoose.name)) {
                    selectedCategories.remove(cateChoose.name);
                }
                imageView.setVisibility(android.view.View.INVISIBLE);
                break;

            case android.view.View.INVISIBLE:

                if (!selectedCategories.contains(cateChoose.name)) {
                    selectedCategories.add(cateChoose.name);
                }
                imageView.setVisibility(android.view.View.VISIBLE);
                break;
        }
    }

    /**
     * Publishes the current selection under "categories", then leaves through the activity's back
     * handling. The list is null if nothing was ever preselected or clicked.
     */
    private void returnData() {
        Bundle result = new Bundle();
        result.putStringArrayList("categories", selectedCategories);
        setFragmentResult(RESULT_OK, result);
        _mActivity.onBackPressed();
    }
}
