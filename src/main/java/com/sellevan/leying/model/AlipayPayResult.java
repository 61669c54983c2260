/*
 * Parses the pay result string into resultStatus and result by splitting on ";" and matching key
 * prefixes. memo and any other keys are ignored. A null or empty string leaves both fields null.
 */
package com.sellevan.leying.model;

import android.text.TextUtils;

/**
 * 支付宝支付结果. The pay result string reads "resultStatus={9000};memo={...};result={...}";
 * resultStatus 9000 is paid, 8000 is being confirmed, 4000 means no client, 6001 is cancelled.
 */
public class AlipayPayResult {
    private String resultStatus;
    private String result;

    public AlipayPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam);
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam);
            }
        }
    }

    /**
     * "key={value}" gives "value".
     */
    private static String getValue(String content) {
        // For "resultStatus={9000}", start is 12 + 2 = 14 and end is 18, giving "9000". With no
        // closing brace, end is -1 and the value is empty.
        int start = content.indexOf("={") + 2;
        int end = content.lastIndexOf("}");
        return end >= start ? content.substring(start, end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
