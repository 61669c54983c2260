package com.sellevan.leying.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 卡片翻转: 绕 Y 轴转 180 度, 转过一半时隐藏正面 fromView、显示背面 toView.
 * 动画作用在包含两面的容器上 (container.startAnimation)
 */
public class FlipAnimation extends Animation {

    private final View fromView;
    private final View toView;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;
    private boolean flipped;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(600);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * View.startAnimation sets the start time. The faces are swapped half-way by a posted task
     * too, so the back shows even when no frame of the animation gets drawn.
     */
    @Override
    public void setStartTime(long startTimeMillis) {
        super.setStartTime(startTimeMillis);
        fromView.postDelayed(this::showBack, getDuration() / 2);
    }

    private void showBack() {
        if (!flipped) {
            flipped = true;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            // The second half turns the back face in, mirrored so that it reads the right way.
            degrees -= 180f;
            showBack();
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
