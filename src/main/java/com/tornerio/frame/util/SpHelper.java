/*
 * Reads and writes string and boolean values in one private SharedPreferences file named
 * "frame_preferences".
 */
package com.tornerio.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SpHelper {

	private static final String SP_NAME = "frame_preferences";

	private final SharedPreferences sp;

	private SpHelper(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Each call builds a new wrapper, but every wrapper opens the same named file, so values
	 * written through one are seen through the others.
	 */
	public static SpHelper init(Context context) {
		return new SpHelper(context);
	}

	public String getStringValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void setStringValue(String key, String value) {
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// read right after this sees the new value.
		sp.edit().putString(key, value).apply();
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void setBooleanValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}
}
