/*
 * Edits one profile field named by key and saves it to the server. Callers build the intent with
 * getIntent, and initVariables reads title, key, old value and hint back. setContentViewsData
 * picks the single- or multi-line editor, fills it, sets the keyboard type and shows a visibility
 * checkbox for contact fields. The right title button validates the text and hands it to
 * ProfileSaveHelper, returning RESULT_OK and closing on success.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.frame.util.AndroidUtil;
import com.tornerio.frame.util.PatternUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.logic.ProfileSaveHelper;
import com.sellevan.leying.utils.StringUtils;
import com.loopj.android.http.RequestParams;

public class CommonModifyProfileActivity extends BaseActivity {
    private EditText editor;
    private EditText editorMultiLine;
    private CheckBox checkBoxIsOpen;
    private TextView tvHint;
    private String value;
    private String key;
    private String hint;
    private String title;
    /**
     * Chooses which editor is read on save; setContentViewsData sets it from key.
     */
    private boolean isMultiLine = false;

    /**
     * The extra names used here must match the ones read back in initVariables.
     */
    public static Intent getIntent(Context context, String title, String key, String value, String hint) {
        Intent intent = new Intent(context, CommonModifyProfileActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key); // 关键词，不可修改
        intent.putExtra("value", value); // 旧值
        intent.putExtra("hint", hint); // 文字提示
        return intent;
    }

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        title = intent.getStringExtra("title");
        key = intent.getStringExtra("key");
        value = intent.getStringExtra("value");
        hint = intent.getStringExtra("hint");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_modify_profile;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarWithTextRight(title, "保存");
        // Only motto and description get the multi-line editor. The flag set here decides which
        // editor onTitleRightBtnClick reads.
        if (TextUtils.equals(key, "motto") || TextUtils.equals(key, "description")) {
            isMultiLine = true;
            editor.setVisibility(View.GONE);
            editorMultiLine.setVisibility(View.VISIBLE);
        } else {
            isMultiLine = false;
            editor.setVisibility(View.VISIBLE);
            editorMultiLine.setVisibility(View.GONE);
        }
        setHint();
        setEditText();
        showCheckBoxIfNeed();
    }

    /**
     * The checkbox appears for phone, qq, wechat and email, and its visibility later routes saving
     * through saveCheckBox. For phone and wechat the hint gains an extra line and is set again,
     * replacing the text setHint wrote just before.
     */
    private void showCheckBoxIfNeed() {
        if (TextUtils.equals(key, "phone")
                || TextUtils.equals(key, "qq")
                || TextUtils.equals(key, "wechat")
                || TextUtils.equals(key, "email")) {
            checkBoxIsOpen.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(key, "phone")
                || TextUtils.equals(key, "wechat")) {
            hint += "\n手机号码与微信同时不显示将自动留平台联系方式";
            setHint();
        }
    }

    private void setEditText() {
        if (!isEmpty(value)) {
            if (isMultiLine) {
                editorMultiLine.setText(value);
                editorMultiLine.setSelection(value.length());
            } else {
                editor.setText(value);
                editor.setSelection(value.length());
            }
        }
        // Keyboard types go only to the single-line editor, which is the one shown for these keys.
        if (TextUtils.equals(key, "height") ||
                TextUtils.equals(key, "weight") ||
                TextUtils.equals(key, "qq") ||
                TextUtils.equals(key, "phone")
                ) {
            editor.setInputType(InputType.TYPE_CLASS_NUMBER); // 数字键盘
        }
        if (TextUtils.equals(key, "wechat")) {
            editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        if (TextUtils.equals(key, "email")) {
            editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    @Override
    public void findViewsById(View contentView) {
        editor = (EditText) findView(contentView, R.id.et);
        tvHint = (TextView) findView(contentView, R.id.tv_hint);
        editorMultiLine = (EditText) findView(contentView, R.id.et_multiLine);
        checkBoxIsOpen = (CheckBox) findView(contentView, R.id.checkbox_is_open);
    }

    /**
     * Closes the keyboard and reads the trimmed text from the editor chosen by isMultiLine. It
     * checks for empty text, then email and mobile format for those keys; only input that passes
     * is saved.
     */
    @Override
    protected void onTitleRightBtnClick(View view) {
        AndroidUtil.closeSoftKeyboard(this);
        String inputString;
        if (isMultiLine)
            inputString = editorMultiLine.getText().toString().trim();
        else
            inputString = editor.getText().toString().trim();

        if (isEmpty(inputString)) {
            showToast("不能为空");
        } else if (TextUtils.equals(key, "email") && !StringUtils.isEmail(inputString)) {
            showToast("请输入正确的邮箱地址");
        } else if (TextUtils.equals(key, "phone") && !PatternUtil.isMobile(inputString)) {
            showToast("请输入正确的手机号码");
        } else {
            // A visible checkbox marks a contact field, so its open flag is sent along with the
            // value.
            if (checkBoxIsOpen.getVisibility() == View.VISIBLE) {
                saveCheckBox(inputString);
            } else {
                saveProfile(key, inputString);
            }
        }
    }

    private void setHint() {
        tvHint.setText(hint);
    }

    /**
     * Sends the value plus a 1/0 flag under the name from getCheckBoxKey. For example, key phone
     * with the box checked sends phone and isPhoneOpen=1.
     */
    private void saveCheckBox(String inputString) {
        boolean isCheck = checkBoxIsOpen.isChecked();
        RequestParams params = new RequestParams();
        params.put(key, inputString);
        params.put(getCheckBoxKey(key), isCheck ? 1 : 0);
        save(params);
    }

    /**
     * On success, shows a toast, returns RESULT_OK and closes. On failure, it stays open with
     * RESULT_CANCELED and shows the helper's message, so the user can edit and try again.
     */
    private void save(RequestParams params) {
        new ProfileSaveHelper(CommonModifyProfileActivity.this)
                .setResultListener(new ProfileSaveHelper.SaveResultListener() {
                    @Override
                    public void onSaveFinished(boolean success, String info) {
                        if (success) {
                            showToast("修改成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            setResult(RESULT_CANCELED);
                            showToast(info);
                        }
                    }
                })
                .save(params);
    }

    private void saveProfile(String key, String value) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        save(params);
    }

    /**
     * Maps each key that shows a checkbox to its flag name; any other key gets "none".
     */
    private String getCheckBoxKey(String key) {
        return TextUtils.equals(key, "phone") ? "isPhoneOpen" :
                TextUtils.equals(key, "wechat") ? "isWechatOpen" :
                        TextUtils.equals(key, "qq") ? "isQQOpen" :
                                TextUtils.equals(key, "email") ? "isEmailOpen" : "none";
    }
}
