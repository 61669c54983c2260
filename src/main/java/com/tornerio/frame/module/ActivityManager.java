/*
 * A single shared instance holds a stack of activities. addActivity pushes onto it, and
 * removeActivity drops the first matching entry wherever it sits, not only at the top.
 */
package com.tornerio.frame.module;

import android.app.Activity;

import java.util.Stack;

/**
 * 已打开的activity栈
 */
public class ActivityManager {

	private static final ActivityManager instance = new ActivityManager();

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.push(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}
}
