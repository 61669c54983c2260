/*
 * Offers four identity choices and forwards to the next setup screen, passing an identity string
 * and the type received in the intent. Type 1 is treated as the first choice: the title back
 * button is hidden, system back only shows a toast, and the browse-only option continues to
 * RegisterBaseProfileActivity. For any other type the user may leave, and the browse-only option
 * just cancels. Every forward path goes through next, which starts the target and closes this
 * screen.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;

public class IdentitySelectActivity extends BaseActivity {

    /**
     * Used when no extra is supplied. Only the value 1 changes behaviour in this class.
     */
    private int currentType = 3;

    /**
     * Builds the launch intent for callers, putting the type under the same "type" key that
     * initVariables reads.
     */
    public static Intent getStartActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, IdentitySelectActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        currentType = intent.getIntExtra("type", 3);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_identify_select;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("身份选择");
        if(currentType == 1) {
            setActionbarLeftButtonVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void findViewsById(View contentView) {
        findView(contentView, R.id.wrapper_artist).setOnClickListener(this);
        findView(contentView, R.id.wrapper_photo).setOnClickListener(this);
        findView(contentView, R.id.wrapper_activity).setOnClickListener(this);
        findView(contentView, R.id.wrapper_passby).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wrapper_artist:
                // Each option forwards the current type unchanged, so the next screen can tell a
                // first choice from a later change.
                Intent intent = new Intent(this, ArtistCategorySelectionActivity.class);
                intent.putExtra("identity", "yiren");
                intent.putExtra("type", currentType);
                next(intent);
                break;
            case R.id.wrapper_photo:
                Intent intent2 = new Intent(this, NatureSelectionActivity.class);
                intent2.putExtra("type", currentType);
                intent2.putExtra("identity", "sheying");
                next(intent2);
                break;
            case R.id.wrapper_activity:
                Intent intent3 = new Intent(this, NatureSelectionActivity.class);
                intent3.putExtra("identity", "huodongfang");
                intent3.putExtra("type", currentType);
                next(intent3);
                break;
            case R.id.wrapper_passby:
                // Only the confirm callback is handled here, so the user must confirm before
                // anything happens.
                DialogManager.showInfoDialog(this, null, "选择随便看看, 您还有一次选择身份机会.", new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String text) {
                        if(currentType == 1) { // 第一次选择
                            Intent intent = new Intent(IdentitySelectActivity.this, RegisterBaseProfileActivity.class);
                            intent.putExtra("identity", "putong");
                            intent.putExtra("type", 1);
                            next(intent);
                        } else { // 不是第一次选择, 用户可能未修改身份
                            showToast("您未修改身份");
                            setResult(RESULT_CANCELED);
                            IdentitySelectActivity.this.finish();
                        }
                    }
                });
                break;
        }
    }

    private void next(Intent intent) {
        // Finishing right after starting the next screen removes this one from the back stack, so
        // back from the next screen does not return here.
        startActivityForResult(intent, 10012);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Blocks leaving during the first choice, so an identity must be picked.
        if(currentType == 1) {
            showToast("请选择身份");
        } else {
            super.onBackPressed();
        }
    }
}
