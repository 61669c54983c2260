/*
 * Startup screen that tries an automatic login, then asks the presenter for configuration, then
 * routes to the guide or the home screen. The login outcome does not change the path, because
 * success and failure both go on to the config request. onConfigLoad, the contract callback, picks
 * the next screen from a per-version first-launch flag.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.sellevan.leying.R;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.AutoLoginCallback;
import com.sellevan.leying.contract.SplashContract;
import com.sellevan.leying.presenter.SplashPresenter;
import com.sellevan.leying.utils.RxAppUtils;

public class SplashActivity extends MVPBaseActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.splash_image)
    ImageView ivImage;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Login starts as soon as the view exists, and the config request waits on its callback.
        attemptAutoLogin();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void refreshConfig() {
        mPresenter.requestConfig();
    }

    /**
     * 尝试自动登录
     */
    protected void attemptAutoLogin() {

        Auth.getInstance().autoLogin(new AutoLoginCallback() {

            @Override
            public void onLoginSuccess() {
                refreshConfig();
            }

            @Override
            public void onLoginFailed(Exception error) {
                // A failed login still goes on to the config request, so startup does not stop at
                // the splash screen.
                refreshConfig();
            }
        });
    }

    @Override
    public void onConfigLoad() {
        // isFirstOpen also marks this version as seen, so it must be called only once per
        // decision.
        if (isFirstOpen()) {
            startActivity(new Intent(mContext, GuideActivity.class), true);
        }
        else {
            startActivity(new Intent(mContext, HomeActivity.class), true, R.anim.activity_fade_scale_enter, R.anim.slide_still);
        }
    }

    /**
     * 是否当前版本第一次启动
     */
    private boolean isFirstOpen() {
        // The flag is keyed by version code, e.g. version 12 reads "Version12". A missing key
        // defaults to true and is written back as false at once, so only the first call for each
        // installed version returns true.
        int versionCode = RxAppUtils.getAppVersionCode(mContext);
        Prefser prefser = new Prefser(mContext);
        boolean isFirst = prefser.get("Version" + versionCode, Boolean.class, true);
        prefser.put("Version" + versionCode, false);
        return isFirst;
    }
}
