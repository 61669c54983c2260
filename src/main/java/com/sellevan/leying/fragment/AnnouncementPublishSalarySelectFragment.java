/*
 * Lets the user set an announcement's pay, either as negotiable (stored as -1) or as a custom
 * positive amount typed into the edit box, plus a unit chosen from a wheel picker. The starting
 * salary comes from the fragment arguments and decides which of the two check boxes is ticked.
 * checkInput keeps the save button enabled only for a valid choice as the boxes and text change.
 * Saving returns salary and salaryDW to the caller through setFragmentResult and then goes back.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementPublishSalarySelectFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View, View.OnClickListener {
    @BindView(R.id.ck_custom)
    CheckBox ckCustom;
    @BindView(R.id.ck_mianyi)
    CheckBox ckMianYi;
    @BindView(R.id.et_salary)
    EditText etSalary;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_salary)
    TextView tvSalary;

    /**
     * 0 means nothing has been chosen yet, and save rejects it.
     */
    private float currentSalary = 0;//-1 表示面议
    /**
     * The unit is sent back as salaryDW. It starts at the first entry of list and is not read from
     * the arguments.
     */
    private String currentSalaryDW = "天";
    private List<String> list = new ArrayList<>();

    /**
     * Passing -1 opens with the negotiable box ticked, and 0 opens with the custom box ticked and
     * an empty field.
     */
    public static AnnouncementPublishSalarySelectFragment newInstance(float salary) {
        Bundle args = new Bundle();
        args.putFloat("salary", salary);
        AnnouncementPublishSalarySelectFragment fragment = new AnnouncementPublishSalarySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_publish_salary_select;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            currentSalary = getArguments().getFloat("salary");
        }

        // The picker always opens at index 0, so the first entry added here is the default unit.
        list.add("天");
        list.add("小时");
        list.add("人");

        tvSalary.setOnClickListener(v -> {
            pickerSelSex(list);
        });

        ckCustom.setOnClickListener(this);
        ckMianYi.setOnClickListener(this);
        btnSave.setEnabled(true);

    }

    /**
     * Shows a non-looping wheel of the unit strings. Only a confirmed pick updates tvSalary and
     * currentSalaryDW, while scrolling the wheel changes nothing.
     */
    private void pickerSelSex(List<String> list) {
        SinglePicker<String> picker = new SinglePicker<String>(getActivity(), list);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        picker.setSelectedIndex(0);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xff279baa);//滚轮上被选中的文字颜色
        picker.setUnSelectedTextColor(0xff999999);//滚轮上未被选中的文字颜色
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvSalary.setText(item);
                currentSalaryDW = item;
            }
        });
        picker.show();
    }

    @OnTextChanged(R.id.et_salary)
    void onSalaryInputChanged(CharSequence text) {
        checkInput();
    }

    @Override
    protected void initEventAndData() {
        // Example: 12.5 ticks the custom box and fills the field with the formatted amount, -1
        // ticks negotiable and leaves the field empty, and 0 ticks custom with an empty field.
        if (currentSalary == -1) {
            ckMianYi.setChecked(true);
            ckCustom.setChecked(false);
        } else {
            ckMianYi.setChecked(false);
            ckCustom.setChecked(true);
        }
        if (currentSalary != 0 && currentSalary != -1) {
            etSalary.setText(StringUtils.formatFloatString(currentSalary));
        }
    }

    @OnClick(R.id.btn_save)
    void onSaveClicked() {
        hideSoftInput();
        // Negotiable is tested first and custom second, but onCheckChanged and initEventAndData
        // keep just one box ticked, so only one branch sets salary.
        float salary = 0;

        if(ckMianYi.isChecked()) {
            salary = -1;
        }

        if(ckCustom.isChecked()) {
            salary = StringUtils.parseToFloat(etSalary.getText().toString().trim());
        }

        // 0 covers both no ticked box and a custom amount that parses to zero.
        if(salary==0){
            showToast("请选择薪酬");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putFloat("salary", salary);
        bundle.putString("salaryDW", currentSalaryDW);
        // The caller receives salary as -1 for negotiable or as the typed amount, with the unit
        // string alongside.
        setFragmentResult(RESULT_OK, bundle);
        _mActivity.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before this listener runs. Forcing both states afterwards
        // makes the pair act like radio buttons, so tapping an already ticked box leaves it
        // ticked.
        switch (v.getId()) {
            case R.id.ck_custom:
                onCheckChanged(false);
                break;
            case R.id.ck_mianyi:
                onCheckChanged(true);
                break;
        }
    }

    private void onCheckChanged(boolean mianyi) {
        ckMianYi.setChecked(mianyi);
        ckCustom.setChecked(!mianyi);
        checkInput();
    }


    /**
     * Negotiable always allows saving, while custom needs a parsed amount above 0. For example,
     * text that parses to 8 enables the button and text that parses to 0 disables it.
     */
    private void checkInput() {
        if (ckMianYi.isChecked()) {
            btnSave.setEnabled(true);
        } else {
            if (ckCustom.isChecked()) {
                float salary = StringUtils.parseToFloat(etSalary.getText().toString().trim());
                btnSave.setEnabled(salary > 0);
            } else {
                btnSave.setEnabled(false);
            }
        }
    }
}
