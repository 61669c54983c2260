/*
 * Drives two overlay views inside a caller's content view: a loading panel with a spinning icon
 * and text, and a network error panel. findView must run first to bind them; before that, every
 * show and hide call does nothing because of the null checks. Each show builds a new rotation
 * animation, and each hide cancels and drops it and restores the default loading text. A click on
 * the error panel is reported to the IInvokeController as ACTION_ERROR_CLICK.
 */
package com.tornerio.frame.module;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.tornerio.frame.R;
import com.tornerio.frame.common.FrameConstant;
import com.tornerio.frame.impl.IInvokeController;
import com.tornerio.frame.view.RotateAnimation;

/**
 * @description : 加载过程中显示的View
 */
public class LoadingLayoutModule extends CommonModule {

    private View mPprogressView, mNetError, mIvLoading;
    private TextView mTvLoading;
    private IInvokeController mInvokeController;
    private RotateAnimation rotateAnimation;
    private int rotationCenter;

    public LoadingLayoutModule(Context context, IInvokeController controller) {
        // Half of R.dimen.loading_width in pixels, for example 48 px gives 24; given to every
        // RotateAnimation built here.
        rotationCenter = context.getResources().getDimensionPixelSize(R.dimen.loading_width) / 2;
        mInvokeController = controller;
    }

    public void findView(View contentView) {
        mPprogressView = findView(contentView, R.id.progress_layout);
        // 拦截点击，避免穿透到下层View
        mPprogressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Text and icon are looked up inside the progress panel, so they must be its descendants;
        // the error panel is looked up in the whole content view.
        mTvLoading = (TextView) findView(mPprogressView, R.id.tv_loading);
        mIvLoading = findView(mPprogressView, R.id.iv_loading);
        mNetError = findView(contentView, R.id.layout_net_error);
        mNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetErrorBtnClick();
            }
        });
    }

    /*
     *  显示加载中
     * */
    public final void showProgressView() {
        if (mPprogressView != null) {
            initAnimationIfNeed();
            // Raises the panel above its sibling views in the same parent so it covers them.
            mPprogressView.bringToFront();
            mPprogressView.setVisibility(View.VISIBLE);
            mIvLoading.startAnimation(rotateAnimation);
        }

    }

    /*
     *  显示加载中
     * */
    public final void showProgressView(String loadingText) {
        if (mPprogressView != null) {
            initAnimationIfNeed();
            // Changes the label for this showing only, because hideProgressView resets it to
            // FrameConstant.IS_LOADING.
            mTvLoading.setText(loadingText);
            mPprogressView.bringToFront();
            mPprogressView.setVisibility(View.VISIBLE);
            mIvLoading.startAnimation(rotateAnimation);
        }
    }


    /*
     *  隐藏加载中
     * */
    public final void hideProgressView() {
        if (mPprogressView != null) {
            mPprogressView.setVisibility(View.GONE);
            mTvLoading.setText(FrameConstant.IS_LOADING);
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
                rotateAnimation = null;
            }
        }
    }

    /*
     * 显示网络异常布局
     * */
    public final void showNetErrorView() {
        if (mNetError != null) {
            mNetError.setVisibility(View.VISIBLE);
            mNetError.bringToFront();
        }
    }

    /*
     * 隐藏网络异常布局
     * */
    public final void hideNetErrorView() {
        if (mNetError != null) {
            mNetError.setVisibility(View.GONE);
        }
    }


    public final boolean progressViewVisiable() {
        // True only when findView has bound the panel and the panel is currently VISIBLE.
        return !(mPprogressView == null || mPprogressView.getVisibility() != View.VISIBLE);

    }

    private void onNetErrorBtnClick() {
        // The two nulls become the params array, so the controller receives params of length two;
        // the controller given to the constructor must not be null.
        mInvokeController.invokeController(FrameConstant.ACTION_ERROR_CLICK, null, null);
    }

    private void initAnimationIfNeed() {
        rotateAnimation = new RotateAnimation(rotationCenter, rotationCenter, true, 0);
        // Each cycle lasts 700 ms and restarts indefinitely until hideProgressView cancels it.
        rotateAnimation.setDuration(700);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

}
