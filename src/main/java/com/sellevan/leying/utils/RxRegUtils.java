package com.sellevan.leying.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RxRegUtils {

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }
}
