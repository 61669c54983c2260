/*
 * Checks input as a mobile number, by delegating to RxRegUtils, or as a landline with an optional
 * area code of 0 plus two or three digits and an optional hyphen.
 */
package com.tornerio.frame.util;

import com.sellevan.leying.utils.RxRegUtils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class PatternUtil {

	/** 固定电话: 可带 3-4 位区号 */
	private static final String REGEX_LANDLINE = "^(0\\d{2,3}-?)?\\d{7,8}$";

	/** 手机号 */
	public static boolean isMobile(String text) {
		return RxRegUtils.isMobile(text);
	}

	/** 电话号码: 手机或固定电话 */
	public static boolean isTelephone(String text) {
		// Worked example for the landline pattern: "010-12345678" and "12345678" both match; the
		// null check keeps Pattern.matches from receiving null.
		return isMobile(text) || (text != null && Pattern.matches(REGEX_LANDLINE, text));
	}
}
