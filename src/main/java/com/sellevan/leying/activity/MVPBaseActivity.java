/*
 * Base for activities driven by a presenter. When the base class reports that its view exists, the
 * subclass injects mPresenter through a Dagger activity component built on the application
 * component. The presenter is then attached with this activity as its view, and onDestroy detaches
 * it before the base teardown. The BaseView methods forward to NoMVPBaseActivity so a presenter
 * can open dialogs, start activities and trigger back navigation.
 */
package com.sellevan.leying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.di.component.ActivityComponent;
import com.sellevan.leying.di.component.DaggerActivityComponent;
import com.sellevan.leying.di.module.ActivityModule;
import com.sellevan.leying.presenter.BasePresenter;

import javax.inject.Inject;

public abstract class MVPBaseActivity<T extends BasePresenter> extends NoMVPBaseActivity
    implements BaseView{

    @Inject
    protected T mPresenter;

    /**
     * Builds a new component on every call, so two calls give separate components. Subclasses call
     * it from initInject.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .applicationComponent(YingHongApplication.getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Injection must come before attachView. If a subclass's initInject leaves mPresenter
        // null, no presenter is attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first makes the presenter drop its view before the activity's own teardown
        // runs.
        if(mPresenter != null){
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Subclasses fill mPresenter here, as DownloadBaseActivity does with
     * getActivityComponent().inject(this).
     */
    protected abstract void initInject();

    @Override
    public Context getContext() {
        return mContext;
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
                                  String confirmText, View.OnClickListener mConfirmOnClickLitener) {
        super.showConfirmDialog(title, content, confirmText, mConfirmOnClickLitener);
    }

    @Override
    public void showConfirmDialog(String title, String confirmText, View.OnClickListener mConfirmOnClickLitener) {
        super.showConfirmDialog(title, confirmText, mConfirmOnClickLitener);
    }

    @Override
    public void startActivity(Class activityClass, Bundle bundle, boolean animation) {
        // Builds an explicit intent to activityClass; a null bundle adds no extras.
        Intent intent = new Intent(mContext, activityClass);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        super.startActivity(intent, animation);
    }

    @Override
    public void startActivity(Class activityClass,Bundle bundle,boolean finish,int enter,int exit){
        // Same as above, but passes the finish flag and the enter and exit animation resources to
        // the base.
        Intent intent=new Intent(mContext,activityClass);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        super.startActivity(intent,finish,enter,exit);
    }

    @Override
    public void onActivityBackPress() {
        // Goes through onBackPressed, so the activity's normal back handling, including any
        // overrides, runs.
        onBackPressed();
    }
}
