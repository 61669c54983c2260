/*
 * Lets the user pick a gender and saves it to the profile through ProfileSaveHelper when the right
 * title button is pressed. On success it sets RESULT_OK and closes. On failure it sets
 * RESULT_CANCELED and stays open, showing the helper's message.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.logic.ProfileSaveHelper;
import com.loopj.android.http.RequestParams;

public class GenderSelectionActivity extends BaseActivity {

    private RadioGroup radioGroup;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_gender_selection;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("选择性别", "保存");
    }

    @Override
    public void findViewsById(View contentView) {
        radioGroup = (RadioGroup) findView(contentView, R.id.rg_gender);
    }


    @Override
    protected void onTitleRightBtnClick(View view) {
        int selectionId = radioGroup.getCheckedRadioButtonId();
        // Female maps to 2 and male to 1. With no selection, getCheckedRadioButtonId returns -1,
        // so 0 is sent.
        int gender = 0;
        if(selectionId == R.id.radio_female) {
            gender = 2;
        } else if(selectionId == R.id.radio_male){
            gender = 1;
        }
        RequestParams params = new RequestParams();
        params.put("gender", gender);
        save(params);
    }

    private void save(RequestParams params) {
        // The listener is attached before save is called, so the result callback is in place when
        // the request completes.
        new ProfileSaveHelper(this).setResultListener(new ProfileSaveHelper.SaveResultListener() {
            @Override
            public void onSaveFinished(boolean success, String info) {
                if(success) {
                    showToast("修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    showToast(info);
                }
            }
        }).save(params);
    }
}
