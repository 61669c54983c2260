/*
 * Third step of the sign-up flow. The user ticks between one and MAX_SELECT of six category
 * checkboxes and types a custom value when the other box is ticked. The choices go into the
 * arguments Bundle as a '|'-joined category and an optional subCategory, and then the fourth step
 * opens. initViews collects the boxes into checkBoxList and routes their clicks to onClick, which
 * enforces the limit and updates the next button, while text edits reach onCustomChanged through
 * the view binding. onNextStep checks everything again, because the button's enabled state alone
 * does not prove the input is valid.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

public class ArtistSettledThirdStepFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View, View.OnClickListener {

    /**
     * Upper bound on ticked categories, enforced both on each click and on next.
     */
    public static final int MAX_SELECT = 3;

    @BindView(R.id.ck_model)
    CheckBox ckModel;
    @BindView(R.id.ck_actor)
    CheckBox ckActor;
    @BindView(R.id.ck_dance)
    CheckBox ckDance;
    @BindView(R.id.ck_ceremony)
    CheckBox ckCeremony;
    @BindView(R.id.ck_net_red)
    CheckBox ckNetRed;
    @BindView(R.id.ck_other)
    CheckBox ckOther;
    @BindView(R.id.et_custom)
    EditText etCustom;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * The order boxes are added in initViews sets the order of tags in the joined category string.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();

    public static ArtistSettledThirdStepFragment newInstance(Bundle args) {
        ArtistSettledThirdStepFragment fragment = new ArtistSettledThirdStepFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initViews() {
        setTopbarTitle("2/3");
        checkBoxList.add(ckModel);
        checkBoxList.add(ckActor);
        checkBoxList.add(ckDance);
        checkBoxList.add(ckCeremony);
        checkBoxList.add(ckNetRed);
        checkBoxList.add(ckOther);

        // Every box's clicks go to this fragment's onClick rather than to separate handlers, so
        // one method can count all six.
        for (int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        CheckBox currentClick = (CheckBox) v;
        // The box has already toggled when the click arrives, so ticking a fourth box gives count
        // 4; that tick is rejected and undone, leaving three.
        int count = getSelectedCount();
        if (count > MAX_SELECT) {
            showToast("最多选择 3 个");
            currentClick.setChecked(false);
            return;
        }

        // Since count cannot exceed MAX_SELECT at this point, next is enabled exactly when at
        // least one box is ticked.
        boolean next = count > 0 && count <= MAX_SELECT;
        btnNext.setEnabled(next);
        etCustom.setVisibility(ckOther.isChecked() ? View.VISIBLE : View.GONE);
        // Ticking the other box replaces the count-based state: next stays disabled until the
        // custom field holds non-blank text.
        if (v == ckOther && ckOther.isChecked()) {
            enableInputNext(etCustom.getText().toString().trim());
        }
    }

    /**
     * Runs on every text change in et_custom and sets next from the trimmed text alone, without
     * looking at the count.
     */
    @OnTextChanged(R.id.et_custom)
    void onCustomChanged(CharSequence s) {
        enableInputNext(s.toString().trim());
    }

    private void enableInputNext(String value) {
        btnNext.setEnabled(!isEmpty(value));
    }

    private int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < checkBoxList.size(); i++) {
            if (checkBoxList.get(i).isChecked()) {
                count++;
            }
        }
        return count;
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        hideSoftInput();

        int count = getSelectedCount();
        if (count == 0) {
            showToast("最少选择 1 个");
            return;
        }
        if (count > MAX_SELECT) {
            showToast("最多选择 " + MAX_SELECT + " 个");
            return;
        }
        // A ticked other box with blank custom text is rejected here even if the button was
        // enabled earlier.
        if (ckOther.isChecked() && isEmpty(etCustom.getText().toString().trim())) {
            showToast("请输入自定义");
            return;
        }

        // The Bundle may already carry earlier steps' values such as identity, so they reach the
        // fourth step along with the keys added here.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("category", getSelectedCategory());
        if (ckOther.isChecked()) {
            args.putString("subCategory", etCustom.getText().toString().trim());
        }
        start(ArtistSettledFourthStepFragment.newInstance(args));
    }

    /**
     * Joins the tag of each ticked box in list order with '|'. For example, with model and dance
     * ticked and tags A and B, the result is A|B. A separator is added only once the string
     * already holds a tag, so none appears first or last.
     */
    private String getSelectedCategory() {
        String category = "";
        for (int i = 0; i < checkBoxList.size(); i++) {
            if (checkBoxList.get(i).isChecked()) {
                if (!isEmpty(category)) {
                    category += "|";
                }
                category += checkBoxList.get(i).getTag();
            }
        }
        return category;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_settled_third_step;
    }
}
