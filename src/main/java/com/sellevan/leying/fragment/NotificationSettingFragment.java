/*
 * Shows whether notifications are on and routes every change through the presenter's gotoSetting.
 * Each time the fragment resumes, it reads the status from the presenter. It then sets the switch
 * and shows exactly one of the two wrap views. Tapping the switch while it is off, or tapping the
 * settings text, calls gotoSetting directly. Tapping it while it is on first asks for
 * confirmation.
 */
package com.sellevan.leying.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;
import com.sellevan.leying.contract.SettingContract;
import com.sellevan.leying.presenter.SettingPresenter;

public class NotificationSettingFragment extends ToolbarBaseFragment<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.notification_switch)
    SwitchButton notificationSwitch;
    @BindView(R.id.off_wrap)
    View offWrap;
    @BindView(R.id.on_wrap)
    View onWrap;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_setting;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("通知");
    }

    @OnClick(R.id.tv_setting)
    void onSettingClicked() {
        mPresenter.gotoSetting();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is re-read on every resume, so a change made while the fragment was paused
        // shows up when the user comes back.
        boolean isOpen = mPresenter.initNotifyStatus();
        notificationSwitch.setChecked(isOpen);
        offWrap.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        onWrap.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // The listener is replaced on every resume, so it always captures the isOpen value from
        // the latest resume.
        notificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch depends on the captured isOpen, not on the switch's current checked
                // state.
                if (!isOpen) {
                    mPresenter.gotoSetting();
                    return;
                }
                showConfirmDialog("关闭后, 将不再接收新消息通知", "取消", "确认关闭",
                        v -> {
                            mPresenter.gotoSetting();
                        }, v -> {
                            // Cancelling puts the switch back to on. The dialog only appears when
                            // isOpen was true, so on is the correct state to restore.
                            notificationSwitch.setChecked(true);
                        });
            }
        });
    }

    @Override
    public void onCacheClear() {

    }
}
