/*
 * Reads the display's width, height, density and DPI into static fields when the application is
 * created, so other classes can use them without a Context; until onCreate runs they hold zero.
 */
package com.tornerio.frame;

import android.app.Application;
import android.util.DisplayMetrics;

public class FrameApplication extends Application {

	/** 屏幕宽 */
	public static int screenWidth;
	/** 屏幕高 */
	public static int screenHeight;
	/** DPI */
	public static int screenDensityDpi;
	/** 密度 */
	public static float screenDensity;
	/** 测试 */
	public static boolean DEBUG = Constant.DEBUG;

	@Override
	public void onCreate() {
		super.onCreate();
		measureScreen();
	}

	/** 获取屏幕的宽度和高度 */
	private void measureScreen() {
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		screenDensityDpi = dm.densityDpi;
		screenDensity = dm.density;
	}

}
