/*
 * Hashes passwords with a fixed prefix before login or binding.
 */
package com.sellevan.leying.logic;

import com.sellevan.leying.utils.StringUtils;

import java.security.NoSuchAlgorithmException;

// 密码 SHA 摘要
public class PasswordHelper {

    /**
     * Example: "abc" is hashed as "lyabc"; null is returned when SHA is unavailable.
     */
    public static String getPasswordSHA(String srcString) {
        String tempString = "ly" + srcString;
        String s = null;
        try {
            s = StringUtils.getSHA(tempString);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }

}
