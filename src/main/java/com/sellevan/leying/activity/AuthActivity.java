/*
 * Hosts the login, registration and password reset screens, chosen by a type extra. onCreate reads
 * the type before super.onCreate, because the base class asks getFragment for the root fragment
 * there. TYPE_REGISTER opens AuthFirstStep with mode 1 and TYPE_FORGET_PASSWORD with mode 2. Login
 * and any unknown type open LoginFragment. Closing plays a slide-out animation, and UMShareAPI
 * receives activity results.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sellevan.leying.R;
import com.sellevan.leying.fragment.AuthFirstStep;
import com.sellevan.leying.fragment.LoginFragment;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动注册或登录界面的Activity
 */
public class AuthActivity extends BaseFragmentHostActivity {
    /**
     * 登录
     */
    public static final int TYPE_LOGIN = 1;
    /**
     * 注册
     */
    public static final int TYPE_REGISTER = 2;
    /**
     * 忘记密码
     */
    public static final int TYPE_FORGET_PASSWORD = 3;

    /**
     * Stays at login when the intent has no type extra.
     */
    private int startType = TYPE_LOGIN;

    public static Intent getCallIntent(Context context, int startType) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("type", startType);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            startType = getIntent().getIntExtra("type", TYPE_LOGIN);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the close transition is replaced by this slide
        // animation.
        overridePendingTransition(R.anim.slide_still, R.anim.v_exit);
    }

    @Override
    protected SupportFragment getFragment() {
        switch (startType) {
            case TYPE_LOGIN:
                return LoginFragment.newInstance(null);
            case TYPE_REGISTER:
                return AuthFirstStep.newInstance(1, null, null);
            case TYPE_FORGET_PASSWORD:
                return AuthFirstStep.newInstance(2, null, null);
            default:
                return LoginFragment.newInstance(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
