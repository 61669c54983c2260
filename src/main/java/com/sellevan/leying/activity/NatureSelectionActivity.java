/*
 * Offers personal or organisation, asks for an organisation name in a dialog, and sends the chosen
 * pair through next, whose behaviour depends on the type extra read in initVariables. For type 1
 * the back button is hidden and back is refused, so a choice must be made. Other types save
 * through ProfileSaveHelper and report the outcome as the activity result.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.logic.ProfileSaveHelper;

/**
 * Nature of a photographer or event host: "个人" (personal), or an organisation whose name goes in
 * subCategory. Type 1 is a forced registration step and goes on to TagSelectionActivity; types 2
 * and 3 save the choice straight to the profile, like ArtistCategorySelectionActivity.
 */
public class NatureSelectionActivity extends BaseActivity {

    /**
     * Stays 3 when the intent carries no type extra.
     */
    private int currentType = 3;

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        currentType = intent.getIntExtra("type", 3);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_nature_selection;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("选择性质");
        // INVISIBLE keeps the action bar layout in place while leaving nothing to press.
        if (currentType == 1) {
            setActionbarLeftButtonVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void findViewsById(View contentView) {
        findView(contentView, R.id.wrapper_personal).setOnClickListener(this);
        findView(contentView, R.id.wrapper_organization).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wrapper_personal:
                next("个人", "");
                break;
            case R.id.wrapper_organization:
                DialogManager.showDialogEditText(this, "机构名称", "请输入机构名称", 30,
                        new DialogManager.DialogConfirmListener() {
                            @Override
                            public void onConfirmBtnClick(String text) {
                                // Empty text saves nothing: a toast asks for the name instead.
                                if (isEmpty(text)) {
                                    showToast("请输入机构名称");
                                } else {
                                    next("机构", text);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (currentType == 1) {
            showToast("请选择性质");
        } else {
            super.onBackPressed();
        }
    }

    private void next(String category, String subCategory) {
        if (currentType == 1) {
            // Carries the identity extra and the choice on to the tag screen; this screen then
            // closes, so back from there skips it.
            Intent intent = new Intent(this, TagSelectionActivity.class);
            intent.putExtra("type", currentType);
            intent.putExtra("identity", getIntent().getStringExtra("identity"));
            intent.putExtra("category", category);
            intent.putExtra("subCategory", subCategory);
            startActivity(intent);
            finish();
            return;
        }
        // Every type but 1 sends category and subCategory; only type 2 also sends identity.
        // Example: type 2 choosing an organisation named X sends category 机构, subCategory X and
        // the identity extra.
        RequestParams params = new RequestParams();
        params.put("category", category);
        params.put("subCategory", subCategory);
        if (currentType == 2) {
            params.put("identity", getIntent().getStringExtra("identity"));
        }
        new ProfileSaveHelper(this).setResultListener(new ProfileSaveHelper.SaveResultListener() {
            @Override
            public void onSaveFinished(boolean success, String info) {
                if (success) {
                    showToast("保存成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The screen stays open after a failure so the user can try again; a later
                    // success replaces this result with RESULT_OK.
                    setResult(RESULT_CANCELED);
                    showToast(info);
                }
            }
        }).save(params);
    }
}
