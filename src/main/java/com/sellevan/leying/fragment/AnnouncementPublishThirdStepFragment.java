/*
 * Third step of the announcement publish flow: collects people count, contact and salary, and
 * enables the next button only when all three are set. initEventAndData fills the inputs from the
 * shared draft AnnouncementPublishHelper.announcement. Salary comes from a picker fragment started
 * for a result and handled in onFragmentResult. onNextStep validates the inputs, writes them into
 * the Announcement from the arguments and starts the fourth step with it. onActivityBackPress
 * writes them back to the shared draft so reopening this step restores them.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.helper.AnnouncementPublishHelper;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.utils.StringUtils;

public class AnnouncementPublishThirdStepFragment extends AnnouncementPublishBaseFragment {

    /**
     * Tags the salary-picker request so onFragmentResult can tell its result apart from those it
     * passes to super.
     */
    private static final int SelectSalaryRequestCode = 7;

    /**
     * Chosen salary; 0 means none chosen, which keeps the next button disabled and stops
     * onNextStep.
     */
    private float currentSalary = 0;
    /**
     * Default unit; replaced by the draft's rewardUnit when that is non-empty, or by the picker's
     * result.
     */
    private String currentSalaryDW = "天";

    @BindView(R.id.et_people_number)
    EditText etPeopleNumber;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * onNextStep reads the announcement back from these arguments and finishes the activity when
     * it is missing.
     */
    public static AnnouncementPublishThirdStepFragment newInstance(Announcement announcement) {
        AnnouncementPublishThirdStepFragment fragment = new AnnouncementPublishThirdStepFragment();
        Bundle args = new Bundle();
        args.putParcelable("announcement", announcement);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announcement_publish_third_step;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("3/4");
        setTopbarRight("须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.newInstance(mContext, "http://api.publisher.example/index.php/open/news/19", "通告须知"));
            }
        });
    }

    @Override
    protected void initEventAndData() {
        etPeopleNumber.setText(AnnouncementPublishHelper.announcement.people);
        etContact.setText(AnnouncementPublishHelper.announcement.contact);
        // Loaded before tvSalary's text is set, so the onInputChanged fired by that setText sees
        // it; the setText calls on the two inputs above ran the check while it was still 0.
        currentSalary = StringUtils.parseToFloat(AnnouncementPublishHelper.announcement.salary);
        if (!isEmpty(AnnouncementPublishHelper.announcement.rewardUnit)) {
            currentSalaryDW = AnnouncementPublishHelper.announcement.rewardUnit;
        }
        // With a zero salary the label is left unchanged, so the button stays disabled from the
        // earlier checks.
        if (currentSalary != 0) {
            tvSalary.setText(Announcement.getDisplaySalaryString(currentSalary, currentSalaryDW));
        }
    }

    @OnClick(R.id.salary_wrap)
    void selectSalary() {
        hideSoftInput();
        startForResult(AnnouncementPublishSalarySelectFragment.newInstance(-1), SelectSalaryRequestCode);
    }

    /**
     * Includes the salary label so a salary set by the picker re-evaluates the button.
     */
    @OnTextChanged({R.id.et_people_number, R.id.et_contact, R.id.tv_salary})
    void onInputChanged() {
        boolean enable = !isEmpty(etPeopleNumber.getText().toString().trim()) &&
                !isEmpty(etContact.getText().toString().trim()) &&
                currentSalary != 0;
        btnNext.setEnabled(enable);
    }

    @OnClick(R.id.btn_next)
    void onNextStep() {
        hideSoftInput();
        Announcement announcement = getArguments() != null ? getArguments().getParcelable("announcement") : null;
        if (announcement == null) {
            showToast("数据出错");
            _mActivity.finish();
            return;
        }
        announcement.people = etPeopleNumber.getText().toString().trim();
        announcement.contact = etContact.getText().toString().trim();
        // Checks run salary, then people, then contact: with salary 0 and people empty only the
        // salary message shows, though people and contact were already copied into the
        // announcement.
        if (currentSalary == 0) {
            showToast("请选择薪酬");
            return;
        }

        announcement.salary = StringUtils.formatFloatString(currentSalary);
        announcement.rewardUnit = currentSalaryDW;

        if (isEmpty(announcement.people)) {
            showToast("请输入人数");
            return;
        }
        if (isEmpty(announcement.contact)) {
            showToast("请输入联系方式");
            return;
        }

        start(AnnouncementPublishFourthStepFragment.newInstance(announcement));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // -1 is the OK result code
        if (requestCode == SelectSalaryRequestCode && resultCode == -1 && data != null) {
            // Assigned before setText because the label's watcher calls onInputChanged, which
            // reads currentSalary; the reverse order would judge the button on the old salary.
            currentSalary = data.getFloat("salary", 0);
            currentSalaryDW = data.getString("salaryDW");
            tvSalary.setText(Announcement.getDisplaySalaryString(currentSalary, currentSalaryDW));
        } else {
            super.onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityBackPress() {
        // Saves the current inputs into the shared draft that initEventAndData reads on return.
        AnnouncementPublishHelper.announcement.people = etPeopleNumber.getText().toString().trim();
        AnnouncementPublishHelper.announcement.contact = etContact.getText().toString().trim();
        AnnouncementPublishHelper.announcement.salary = StringUtils.formatFloatString(currentSalary);
        AnnouncementPublishHelper.announcement.rewardUnit = currentSalaryDW;
        super.onActivityBackPress();
    }

    /**
     * This step uses no push-setting data.
     */
    @Override
    public void onPushSettingLoaded(DirectionalPushSetting setting) {

    }
}
