/*
 * Shows three switches for linking WeChat, QQ and Weibo accounts. initViews sets the switches from
 * the user's profile without firing listeners, then attaches listeners. A tap is reverted at once
 * and turned into a confirm dialog whose button asks the presenter to bind or unbind. onSocialBind
 * then redraws the switches from the profile and sets the fragment result.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.SocialContract;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.SocialPresenter;

public class SocialFragment extends ToolbarBaseFragment<SocialPresenter> implements SocialContract.View {

    @BindView(R.id.wechat_switch)
    SwitchButton sbWechat;
    @BindView(R.id.qq_switch)
    SwitchButton sbQQ;
    @BindView(R.id.weibo_switch)
    SwitchButton sbWeibo;

    public static SocialFragment newInstance() {
        return new SocialFragment();
    }

    @Override
    protected void initInject() {
        // Dagger fills mPresenter here, and the dialog callbacks below rely on it.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social;
    }

    @Override
    protected void initEventAndData() {}

    @Override
    protected void initViews() {
        // Without a logged-in user who has a profile, the switches are only disabled: no state is
        // set and no listeners are attached.
        if (Auth.getInstance().isLogin() && Auth.getInstance().getUser().profile != null) {

            setSwitchViews(Auth.getInstance().getUser().profile);

            // platforms: 1 = WeChat, 2 = QQ, 3 = Weibo
            sbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // isChecked is the new state, so !isChecked is the state before the tap. For
                    // example, turning WeChat on gives onCheck(1, false), which is the bind path.
                    onCheck(1, !isChecked);
                }
            });
            sbQQ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    onCheck(2, !isChecked);
                }
            });
            sbWeibo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    onCheck(3, !isChecked);
                }
            });

        } else {
            sbWechat.setEnabled(false);
            sbQQ.setEnabled(false);
            sbWeibo.setEnabled(false);
        }
    }

    private void setSwitchViews(Artist artist) {
        // The NoEvent setters change the display without calling the listeners, so refreshing from
        // the profile never opens a dialog.
        sbWechat.setCheckedNoEvent(artist.bindWechat);
        sbQQ.setCheckedNoEvent(artist.bindQQ);
        sbWeibo.setCheckedNoEvent(artist.bindWeibo);
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void onSocialBind(int platform, boolean checked) {
        // All three switches are redrawn from the profile, not from platform or checked, so the
        // profile must already reflect the change.
        setSwitchViews(Auth.getInstance().getUser().profile);
        // -1 is the value of Activity.RESULT_OK; no data is passed.
        setFragmentResult(-1, null);
    }

    /**
     * checked is the linked state before the tap: true leads to the unbind dialog, false to the
     * bind dialog.
     */
    private void onCheck(final int platform, boolean checked) {
        String message = "";

        switch (platform) {
            case 1:
                // Puts the switch back to its pre-tap state without firing an event, so it changes
                // only after a later profile refresh in onSocialBind.
                sbWechat.setCheckedImmediatelyNoEvent(checked);
                if (checked) {
                    message = "解绑微信后将无法使用微信登录, 确认要解绑吗 ?";
                } else {
                    message = "影红小镇想要打开微信";
                }
                break;
            case 2:
                sbQQ.setCheckedImmediatelyNoEvent(checked);
                if (checked) {
                    message = "解绑 QQ 后将无法使用 QQ 登录, 确认要解绑吗 ?";
                } else {
                    message = "影红小镇想要打开QQ";
                }
                break;
            case 3:
                sbWeibo.setCheckedImmediatelyNoEvent(checked);
                if (checked) {
                    message = "解绑微博后将无法使用微博登录, 确认要解绑吗 ?";
                } else {
                    message = "影红小镇想要打开微博";
                }
                break;
            // The listeners here pass only 1 to 3. Any other platform leaves the message empty and
            // touches no switch, but a dialog still opens.
            default:
                break;
        }

        if (checked) {
            // UNBIND
            showConfirmDialog(
                    message,
                    "取消", "解绑",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.unbindSocial(platform);
                        }
                    }
            );
        } else {
            // BIND
            showConfirmDialog(
                    message,
                    "取消", "打开",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.requestSocialAuth(platform);
                        }
                    }
            );
        }
    }

}
