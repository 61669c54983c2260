/*
 * Base for fragments driven by a presenter of type T. onViewCreated first calls the subclass's
 * initInject, which fills mPresenter, for example through getFragmentComponent, then attaches this
 * fragment as the presenter's view; onDestroyView detaches it again. The BaseView methods the
 * presenter calls are answered by a toast or passed through to NoMVPBaseFragment. Class-based
 * activity starts are turned into Intents first.
 */
package com.sellevan.leying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.di.component.DaggerFragmentComponent;
import com.sellevan.leying.di.component.FragmentComponent;
import com.sellevan.leying.di.module.FragmentModule;
import com.sellevan.leying.presenter.BasePresenter;

import es.dmoral.toasty.Toasty;

import javax.inject.Inject;

public abstract class MVPBaseFragment<T extends BasePresenter> extends NoMVPBaseFragment
        implements BaseView {

    @Inject
    protected T mPresenter;

    protected FragmentComponent getFragmentComponent() {
        // A new component is built on each call, linked to the application-wide component and to a
        // FragmentModule for this fragment.
        return DaggerFragmentComponent.builder()
                .applicationComponent(YingHongApplication.getApplicationComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection and attachView come before super.onViewCreated, so the presenter is set and
        // bound to this view before the superclass's handling runs. If initInject leaves
        // mPresenter null, attachView throws a NullPointerException.
        initInject();
        mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The check lets onDestroyView complete even when no presenter was injected.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showToast(String msg) {
        Toasty.normal(mContext, msg).show();
    }

    @Override
    public void showLoadingDialog(String msg) {
        super.showLoadingDialog(msg);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showConfirmDialog(String title, String content,
                                  View.OnClickListener onClickListener) {
        super.showConfirmDialog(title, content, onClickListener);
    }

    @Override
    public void showConfirmDialog(String title, String content, String buttonText,
                                  View.OnClickListener onClickListener) {
        super.showConfirmDialog(title, content, buttonText, onClickListener);
    }

    @Override
    public void showConfirmDialog(String title, String content, String buttonText,
                                  View.OnClickListener onClickListener,
                                  View.OnClickListener onCancelClickListener) {
        super.showConfirmDialog(title, content, buttonText, onClickListener, onCancelClickListener);
    }

    @Override
    public void startActivity(Class cls, Bundle extras, boolean finish) {
        Intent intent = new Intent(mContext, cls);
        // A null extras bundle just yields an Intent with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        super.startActivity(intent, finish);
    }

    @Override
    public void startActivity(Class cls, Bundle extras, boolean finish, int enterAnim,
                              int exitAnim) {
        Intent intent = new Intent(mContext, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        super.startActivity(intent, finish, enterAnim, exitAnim);
    }

    @Override
    public void onActivityBackPress() {
        // Back handling is left to the hosting activity.
        _mActivity.onBackPressed();
    }

    protected abstract void initInject();
}
