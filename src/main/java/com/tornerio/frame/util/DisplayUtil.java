package com.tornerio.frame.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtil {

	/** dp 转 px, 按屏幕密度换算, 不取整 */
	public static float dp2px(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
