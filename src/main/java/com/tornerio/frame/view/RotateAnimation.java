package com.tornerio.frame.view;

/**
 * 绕 (centerX, centerY) 旋转一整圈, clockwise 为 false 时逆时针, 从 fromDegrees 开始
 */
public class RotateAnimation extends android.view.animation.RotateAnimation {

	public RotateAnimation(float centerX, float centerY, boolean clockwise, float fromDegrees) {
		super(fromDegrees, clockwise ? fromDegrees + 360 : fromDegrees - 360, centerX, centerY);
	}
}
