/*
 * Static helpers for small platform tasks: hiding the soft keyboard for an activity's focused
 * view, reading the app's own version code, and opening the package installer on an APK file.
 */
package com.tornerio.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 系统相关工具
 */
public class AndroidUtil {

	/** 关闭软键盘 */
	public static void closeSoftKeyboard(Context context) {
		// Only an Activity has a current focus, so any other context leaves the keyboard as it is.
		if (!(context instanceof Activity)) return;
		View focus = ((Activity) context).getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 当前版本号 */
	public static int getCurrentVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to 0 when the package manager cannot find this package.
			return 0;
		}
	}

	/** 安装apk */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-activity context, such as the application context, start the
		// installer activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
