/*
 * Lets the user pick up to four artist categories from a fixed grid plus custom entries, then
 * either saves them or passes them on, depending on the integer "type" extra. Picking "模特", "歌舞"
 * or "网艺" in the adapter routes through invokeController, which opens sub-category dialogs and
 * stores each answer in its own field; cancelling or confirming an empty answer deselects that
 * label again. On the button, next joins the selected labels and sub-categories. Types 2 and 3
 * save them through ProfileSaveHelper, and any other type forwards them to TagSelectionActivity.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.LabelSelectionAdapter;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.LabelEntity;
import com.sellevan.leying.logic.ProfileSaveHelper;
import com.sellevan.leying.widget.GridViewForScrollView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ArtistCategorySelectionActivity extends BaseActivity {

    private Button okButton;
    /**
     * Mode flag read from the "type" extra. A value of 1 makes the screen a mandatory onboarding
     * step, 2 and 3 save directly, and 2 also sends the "identity" extra.
     */
    private int currentType = 3;
    private GridViewForScrollView gridview;
    /**
     * Backing list shared with the adapter, so edits here appear in the grid only after
     * notifyDataSetChanged.
     */
    private List<LabelEntity> selectedLabels;
    private LabelSelectionAdapter adapter;
    /**
     * Upper bound on selected labels, enforced for grid taps by the adapter and for custom labels
     * by customLabel.
     */
    private int maxLabel = 4;
    /**
     * Sub-category answers, one per label that has sub-types. Each is cleared when its label is
     * deselected and concatenated in this fixed order when saving or forwarding.
     */
    private String modelSubCategory = "";
    private String singDanceSubCategory = "";
    private String wangHongSubCategory = "";

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        currentType = intent.getIntExtra("type", 3);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_artist_category_selection;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("选择艺人类型");

        // Relies on findViewsById having assigned okButton and gridview before this runs. In mode
        // 1 the back button is hidden and onBackPressed is blocked, so the user cannot leave
        // without choosing.
        if (currentType == 1) {
            setActionbarLeftButtonVisibility(View.INVISIBLE);
            okButton.setText("下一步");
        } else {
            okButton.setText("确定");
        }

        selectedLabels = genData();
        adapter = new LabelSelectionAdapter(this, selectedLabels, this);
        adapter.setMaxLabel(maxLabel);
        gridview.setAdapter(adapter);
    }

    @Override
    public void findViewsById(View contentView) {
        findView(contentView, R.id.tv_custom_label).setOnClickListener(this);
        okButton = (Button) findView(contentView, R.id.btn_next);
        okButton.setOnClickListener(this);
        gridview = (GridViewForScrollView) findView(contentView, R.id.gv_selection);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_custom_label:
                customLabel();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (currentType == 1) {
            showToast("请选择艺人类型");
        } else {
            super.onBackPressed();
        }
    }

    private void next() {
        String tempCategory = getLabels();
        // getLabels returns "" when nothing is selected, so this blocks an empty submission.
        if (isEmpty(tempCategory)) {
            showToast("最少选择一个类型");
        } else {
            // Types 3 and 2 both save in place. Every other value, including the default path for
            // 1, starts TagSelectionActivity and finishes so the user cannot return here.
            if (currentType == 3) {
                saveInfoNormal(tempCategory);
            } else if (currentType == 2) {
                saveInfoNormal(tempCategory);
            } else {
                Intent intent = new Intent(this, TagSelectionActivity.class);
                intent.putExtra("type", currentType);
                intent.putExtra("identity", getIntent().getStringExtra("identity"));
                intent.putExtra("category", tempCategory);
                // Sub-categories are joined with no separator, for example "外模平面" + "歌手" + ""
                // gives "外模平面歌手".
                intent.putExtra("subCategory", modelSubCategory + singDanceSubCategory + wangHongSubCategory);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * The "identity" param is added only for type 2. On success the caller gets RESULT_OK and the
     * screen closes. On failure it gets RESULT_CANCELED, the helper's message is shown, and the
     * screen stays open for a retry.
     */
    private void saveInfoNormal(String category) {
        String subCategory = modelSubCategory + singDanceSubCategory + wangHongSubCategory;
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
                    setResult(RESULT_CANCELED);
                    showToast(info);
                }
            }
        }).save(params);
    }

    /**
     * Builds the category value by appending each selected label followed by "|". For example,
     * selecting "模特" and "演员" yields "模特|演员|", and selecting none yields "".
     */
    private String getLabels() {
        String labelString = "";
        for (LabelEntity entity : selectedLabels) {
            if (entity.select) {
                labelString += entity.label + "|";
            }
        }

        return labelString;
    }

    private void customLabel() {
        // Checks the cap before opening the dialog, because the new custom label is added already
        // selected.
        if (LabelEntity.getSelectedLabel(selectedLabels) >= maxLabel) {
            showToast("最多选择 " + maxLabel + " 个类型");
        } else {
            final int maxLength = 30;
            DialogManager.showDialogEditText(this, "自定义类型", "请输入类型", maxLength,
                    new DialogManager.DialogConfirmListener() {
                        @Override
                        public void onConfirmBtnClick(String text) {
                            // Custom labels get the "其他" prefix before the duplicate check, so
                            // typing the same text twice is rejected, while a custom text equal to
                            // a built-in label is not.
                            String s = "其他" + text;
                            printf("自定义艺人类型: " + s);
                            if (LabelEntity.existLabel(selectedLabels, s)) {
                                showToast("已存在类型");
                            } else {
                                LabelEntity entity = new LabelEntity(s, true);
                                // Appends to the shared list so the grid shows the new label, and
                                // getLabels will include it.
                                selectedLabels.add(entity);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public Object invokeController(int action, Object... params) {
        Object result = null;
        switch (action) {
            // label clicked in the adapter
            case 1048577:
                LabelEntity selectEntity = (LabelEntity) params[0];
                if (TextUtils.equals(selectEntity.label, "模特")) {
                    if (selectEntity.select) {
                        selectModelSubCategory();
                    } else {
                        modelSubCategory = "";
                    }
                }

                if (TextUtils.equals(selectEntity.label, "歌舞")) {
                    if (selectEntity.select) {
                        selectGeWuSubCategory();
                    } else {
                        singDanceSubCategory = "";
                    }
                }

                if (TextUtils.equals(selectEntity.label, "网艺")) {
                    if (selectEntity.select) {
                        selectWangHongSubCategory();
                    } else {
                        wangHongSubCategory = "";
                    }
                }
                break;
            default:
                result = super.invokeController(action, params);
                break;
        }

        return result;
    }

    /**
     * 歌舞子类型
     */
    private void selectGeWuSubCategory() {
        // The multi-select dialog starts with every option unchecked. An empty confirmation is
        // treated like a cancel, so "歌舞" never stays selected without a sub-category.
        String[] category = getSingDanceSubCategory();
        DialogManager.showSubCategorySelectionDialog(this, "选择子类型", category,
                genFalseBooleanArray(category.length), new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String text) {
                        printf("最终选择: " + text);
                        if (isEmpty(text)) {
                            cancelSelect("歌舞");
                            showToast("最少选择 1 个子类型");
                        } else {
                            singDanceSubCategory = text;
                        }
                    }
                }, new DialogManager.DialogCancelListener() {
                    @Override
                    public void onCancelBtnClick() {
                        cancelSelect("歌舞");

                    }
                });
    }

    /**
     * 网红子类型
     */
    private void selectWangHongSubCategory() {
        // Same flow as selectGeWuSubCategory, applied to the "网艺" label and the
        // wangHongSubCategory field.
        String[] category = getWangHongSubCategory();
        DialogManager.showSubCategorySelectionDialog(this, "选择子类型", category,
                genFalseBooleanArray(category.length), new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String text) {
                        printf("最终选择: " + text);
                        if (isEmpty(text)) {
                            cancelSelect("网艺");
                            showToast("最少选择 1 个子类型");
                        } else {
                            wangHongSubCategory = text;
                        }
                    }
                }, new DialogManager.DialogCancelListener() {
                    @Override
                    public void onCancelBtnClick() {
                        cancelSelect("网艺");
                    }
                });
    }

    /**
     * First step of a two-step choice: a single pick between "内模" and "外模" whose text is passed on
     * to selectModelSubCategory2. Cancelling here deselects "模特".
     */
    private void selectModelSubCategory() {
        DialogManager.showSingleSubCategorySelectionDialog(this,
                getModelSubCategory1(), "选择子类型", new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String text) {
                        selectModelSubCategory2(text);
                    }
                }, new DialogManager.DialogCancelListener() {
                    @Override
                    public void onCancelBtnClick() {
                        cancelSelect("模特");
                    }
                });
    }

    private void selectModelSubCategory2(final String category1) {
        String[] category = getModelSubCategory2();
        DialogManager.showSubCategorySelectionDialog(this, "选择子类型", category,
                genFalseBooleanArray(category.length), new DialogManager.DialogConfirmListener() {
                    @Override
                    public void onConfirmBtnClick(String text) {
                        if (isEmpty(text)) {
                            cancelSelect("模特");
                            showToast("最少选择 1 个子类型");
                        } else {
                            // Stores the first-step pick followed by the multi-select text, so
                            // choosing "内模" and then a set of options yields "内模" plus that text.
                            modelSubCategory = category1 + text;
                        }
                    }
                }, new DialogManager.DialogCancelListener() {
                    @Override
                    public void onCancelBtnClick() {
                        cancelSelect("模特");
                    }
                });
    }

    /**
     * Deselects the named label when it exists, since getIndex may return a negative value. It
     * refreshes the grid either way and leaves the matching sub-category field untouched.
     */
    private void cancelSelect(String categoryString) {
        int index = LabelEntity.getIndex(selectedLabels, categoryString);
        if (index >= 0) {
            selectedLabels.get(index).select = false;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The fixed built-in labels, in the order the grid shows them. Three of them have sub-type
     * dialogs.
     */
    private List<LabelEntity> genData() {
        List<LabelEntity> tempList = new ArrayList<LabelEntity>();
        tempList.add(new LabelEntity("模特"));
        tempList.add(new LabelEntity("演员"));
        tempList.add(new LabelEntity("网艺"));
        tempList.add(new LabelEntity("歌舞"));
        tempList.add(new LabelEntity("主持人"));
        tempList.add(new LabelEntity("礼仪"));
        return tempList;
    }

    /**
     * Builds the initial checked-state array for a multi-select dialog. It returns null for a
     * length below 1, but every caller here passes an array of two to four options.
     */
    private boolean[] genFalseBooleanArray(int length) {
        if (length < 1) {
            return null;
        }

        boolean[] array = new boolean[length];
        for (int i = 0; i < length; i++) {
            array[i] = false;
        }

        return array;
    }

    /**
     * Options for the model dialogs: the single pick comes from getModelSubCategory1 and the
     * multi-select from getModelSubCategory2.
     */
    private String[] getModelSubCategory1() {
        return new String[] {"内模", "外模"};
    }

    private String[] getModelSubCategory2() {
        return new String[] {"平面", "走秀", "童模"};
    }

    /**
     * Option lists for the "歌舞" and "网艺" multi-select dialogs. Their order is the order shown in
     * the dialog.
     */
    private String[] getSingDanceSubCategory() {
        return new String[] {"歌手", "舞者"};
    }

    private String[] getWangHongSubCategory() {
        return new String[] {"娱乐主播", "游戏主播", "微博达人", "其他自媒体"};
    }
}
