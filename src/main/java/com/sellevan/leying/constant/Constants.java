package com.sellevan.leying.constant;

/**
 * App constants.
 */
public class Constants {
    /**
     * Index letters of the city lists; a city whose pinyin starts with anything else goes under "#".
     */
    public static final char[] sortChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
}
