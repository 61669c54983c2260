/*
 * Stateless string helpers: null-safe checks, lenient number parsing that falls back to 0, and
 * small formatters for display text, lists and URLs.
 */
package com.sellevan.leying.utils;

import com.tornerio.frame.util.ConfusionAlgorithm;

import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Looser than RxRegUtils.isMobile, because any digit may follow the leading 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * At least one dot must follow the @, so user@localhost fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(CharSequence str) {
        // Unlike RxDataUtils.isEmpty, text made only of whitespace counts as non-empty here.
        return str == null || str.length() == 0;
    }

    /**
     * 字数 (去掉首尾空格由调用方负责)
     */
    public static int size(String str) {
        return str == null ? 0 : str.length();
    }

    // 11 位, 以 1 开头的手机号
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 最多两位小数, 去掉末尾的 0, 如 12.50 -> "12.5", 6.0 -> "6"
     */
    public static String formatFloatString(float value) {
        // The format uses the default locale's symbols, so the decimal separator can be a comma.
        return new DecimalFormat("0.##").format(value);
    }

    // 无法解析时为 0
    public static float parseToFloat(String str) {
        try {
            // A null str throws NullPointerException at trim, and the RuntimeException catch turns
            // it into 0, as it does a NumberFormatException.
            return Float.parseFloat(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // 无法解析时为 0
    public static int parseToInt(String str) {
        try {
            // Likewise, null, text such as "3.5" and values beyond int range all give 0.
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * start 到 end (含) 的数字文本, 如 (1, 3) -> ["1", "2", "3"]
     */
    public static List<String> getRangeStrings(int start, int end) {
        List<String> result = new ArrayList<>();
        // The list is empty when start is greater than end.
        for (int i = start; i <= end; i++) {
            result.add(String.valueOf(i));
        }
        return result;
    }

    // 每项以 "|" 结尾, 与 category / subCategory 的格式相同
    public static String arrayToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        // A null list gives "", and ["a", "b"] gives "a|b|".
        if (list != null)
            for (String item : list)
                builder.append(item).append("|");
        return builder.toString();
    }

    // 去掉末尾的 "·"
    public static String removeLastDot(String str) {
        if (str != null && str.endsWith("·")) {
            // Only one trailing dot is removed, so "a··" becomes "a·".
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static boolean isInCharArray(char[] array, char c) {
        if (array != null) {
            for (char item : array) {
                if (item == c) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 地址最后一段, 不含查询串和扩展名, 如 http://a/b/photo.png?x=1 -> "photo"
     */
    public static String getUrlLastName(String url) {
        String name = url;
        // The query is cut first, so a dot or slash inside it is never taken as part of the name.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // The dot > 0 check keeps a name that starts with a dot, such as ".png", whole; a URL
        // ending in "/" gives "", and a null url throws.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * SHA-1 摘要, 小写十六进制
     */
    public static String getSHA(String str) throws NoSuchAlgorithmException {
        return ConfusionAlgorithm.getHashText(str, ConfusionAlgorithm.ALGORITHM_SHA_1);
    }
}
