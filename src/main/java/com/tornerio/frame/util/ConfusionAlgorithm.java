/*
 * Makes hex digests of text and a reversible disguise for stored strings. getHashText runs a
 * MessageDigest over the UTF-8 bytes and writes each byte as two lowercase hex digits; its
 * one-argument form fixes the algorithm to MD5. getConfusionText reverses the string and
 * Base64-encodes it without line breaks, and getRecoveryText decodes and reverses back, returning
 * "" when decoding throws.
 */
package com.tornerio.frame.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要与混淆: getHashText 求摘要 (小写十六进制); getConfusionText / getRecoveryText 把要存储的文本
 * 混淆后再还原.
 */
public class ConfusionAlgorithm {

    public static final String ALGORITHM_SHA_1 = "SHA-1";
    private static final String ALGORITHM_MD5 = "MD5";

    /**
     * MD5 摘要, 如用作文件名
     */
    public static String getHashText(String text) {
        try {
            // Turns the checked NoSuchAlgorithmException into an unchecked one so callers such as
            // CacheManager need no try block.
            return getHashText(text, ALGORITHM_MD5);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }

    public static String getHashText(String text, String algorithm) throws NoSuchAlgorithmException {
        byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte into 0–255 before formatting, so byte -1
            // gives "ff" and byte 10 gives "0a", and every byte adds exactly two characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    // 反转后 Base64
    public static String getConfusionText(String text) {
        if (text == null) {
            return "";
        }
        // Reversal is by UTF-16 char, so "abc" becomes "cba" before encoding; getRecoveryText
        // undoes the same two steps in reverse order.
        String reversed = new StringBuilder(text).reverse().toString();
        return Base64.encodeToString(reversed.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // getConfusionText 的逆运算; 不是混淆文本时为 ""
    public static String getRecoveryText(String text) {
        try {
            // Uses the same NO_WRAP flag as the encoder, so one unbroken Base64 line round-trips.
            String reversed = new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
            return new StringBuilder(reversed).reverse().toString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
