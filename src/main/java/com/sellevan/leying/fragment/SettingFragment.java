/*
 * Settings screen that shows cache size, a contact number and the app version, and routes each row
 * tap to a child fragment, an activity or SettingPresenter. Cache clearing goes through the
 * presenter, which reports back through onCacheClear so the size label is recomputed. Login state
 * from Auth decides whether the logout row is visible and where the push row leads.
 */
package com.sellevan.leying.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.OpenPushActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.SettingContract;
import com.sellevan.leying.presenter.SettingPresenter;

public class SettingFragment extends ToolbarBaseFragment<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.tv_cache)
    TextView tvCacheSize;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.logout_wrap)
    View logoutWrap;
    @BindView(R.id.login_split_line)
    View loginSplitLine;
    @BindView(R.id.version_controller)
    TextView tvVersion;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        setTopbarTitle("设置");
    }

    @Override
    protected void initEventAndData() {
        // Cache size, phone and version are shown differently: the first two are set as hints, not
        // text, and onContactClicked reads the number back from the hint.
        tvCacheSize.setHint(mPresenter.calculateCacheSize());
        if (!Auth.getInstance().isLogin()) {
            // When not logged in, the logout row and its divider are made INVISIBLE, so they keep
            // their space but can't be seen.
            loginSplitLine.setVisibility(View.INVISIBLE);
            logoutWrap.setVisibility(View.INVISIBLE);
        }
        tvMobile.setHint("0571-55501234");

        // The version name comes from the package manager, looked up by this app's own package
        // name with no flags.
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = String.valueOf(info.versionName);
        tvVersion.setText("Version" + currentVersion);


    }

    @OnClick(R.id.notify_wrap)
    void onNotifyClicked() {
        start(new NotificationSettingFragment());
    }

    @OnClick(R.id.setting_open_push)
    void onOpenPushClicked() {
        // Opening push settings needs a login; otherwise AuthActivity is opened with 1 as its
        // argument.
        if (Auth.getInstance().isLogin()) {
            startActivity(OpenPushActivity.getCallIntent(mContext));
        } else {
            startActivity(AuthActivity.getCallIntent(mContext, 1));
        }
    }

    @OnClick(R.id.cache_wrap)
    void onCacheClicked() {
        mPresenter.requestClearCache();
    }

    @OnClick(R.id.feedback_wrap)
    void onFeedbackClicked() {
        start(new FeedbackFragment());
    }

    @OnClick(R.id.contact_wrap)
    void onContactClicked() {
        // The number dialed is whatever tvMobile's hint holds, trimmed, so changing the hint in
        // initEventAndData changes the call.
        mPresenter.requestCall(tvMobile.getHint().toString().trim());
    }

    @OnClick(R.id.service_terms_wrap)
    void viewServiceTerm() {
        startActivity(WebViewActivity.newInstance(mContext, "http://api.app.example/index.php/open/news/18", "服务条款"), false);
    }

    @OnClick(R.id.logout_wrap)
    void onLogout() {
        mPresenter.onLogout();
    }

    /**
     * Called back by the presenter after clearing, so the label shows the size recomputed after
     * the clear.
     */
    @Override
    public void onCacheClear() {
        tvCacheSize.setHint(mPresenter.calculateCacheSize());
    }
}
