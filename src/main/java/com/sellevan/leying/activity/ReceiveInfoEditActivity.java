/*
 * Edits recipient details (name, phone, and a third field that is either an address or an ID
 * number). It prefills them from intent extras and returns the validated values under the same
 * keys with RESULT_OK. currentType chooses the third field's label and its empty-field toast, and
 * it starts as TYPE_ADDRESS.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.frame.util.AndroidUtil;
import com.tornerio.frame.util.PatternUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;

public class ReceiveInfoEditActivity extends BaseActivity{

    //收货人姓名
    public static final String INFO_NAME="name";
    //收货人电话
    public static final String INFO_PHONE="phone";
    //收货地址,身份证号
    public static final String INFO_OTHER="other";

    //收货地址
    public static final int TYPE_ADDRESS=1;
    //身份证号
    public static final int TYPE_IDENTIFY=2;

    private int currentType=TYPE_ADDRESS;
    private EditText etName,etPhone,etOther;
    private TextView tvOtherHint;

    /**
     * Start as the incoming extras; onOK overwrites each with the trimmed field text as it
     * validates.
     */
    private String name,phone,other;

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);

        // An absent extra gives null, and setText with null leaves that field empty.
        name=intent.getStringExtra(INFO_NAME);
        phone=intent.getStringExtra(INFO_PHONE);
        other=intent.getStringExtra(INFO_OTHER);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_receive_info;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight("收货信息", "确定");
        // The third field's label follows currentType, as does its toast in onOK.
        tvOtherHint.setText(currentType==TYPE_ADDRESS?"收货地址":"身份证号");

        etName.setText(name);
        etPhone.setText(phone);
        etOther.setText(other);
    }

    @Override
    public void findViewsById(View contentView) {
        tvOtherHint=(TextView)findView(contentView, R.id.tv_other_hint);
        etName=(EditText)findView(contentView,R.id.et_name);
        etPhone=(EditText)findView(contentView,R.id.et_phone);
        etOther=(EditText)findView(contentView,R.id.et_other);
    }

    @Override
    protected void onTitleRightBtnClick(View view) {
        onOK();
    }

    /**
     * Checks run in order: name non-empty, phone non-empty and accepted by
     * PatternUtil.isTelephone, third field non-empty. The first failure toasts and returns. Fields
     * read before the failure are still stored in the members.
     */
    private void onOK(){
        AndroidUtil.closeSoftKeyboard(this);

        name=etName.getText().toString().trim();
        if(isEmpty(name)){
            showToast("请填写联系人名称");
            return;
        }
        phone=etPhone.getText().toString().trim();
        if(isEmpty(phone)){
            showToast("请填写联系电话");
            return;
        }
        if(!PatternUtil.isTelephone(phone)){
            showToast("请填写正确的电话号码");
            return;
        }
        other=etOther.getText().toString().trim();
        if(isEmpty(other)){
            showToast(currentType==TYPE_ADDRESS?"请填写收货地址":"请填写身份证号码");
            return;
        }

        // The result reuses the INFO_ keys, so the caller reads back the same keys it used to pass
        // the initial values.
        Intent intent=new Intent();
        intent.putExtra(INFO_NAME,name);
        intent.putExtra(INFO_PHONE,phone);
        intent.putExtra(INFO_OTHER, other);
        setResult(RESULT_OK,intent);
        finish();
    }
}
