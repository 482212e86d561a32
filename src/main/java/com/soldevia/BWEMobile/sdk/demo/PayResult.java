/*
 * Scans the answer from left to right, taking the text before each "={" as a key and the text up
 * to the closing "}" as its value; only resultStatus and result are stored, while memo and any
 * other key are read past and dropped.
 */
package com.soldevia.BWEMobile.sdk.demo;

import android.text.TextUtils;

/**
 * Reads Alipay's answer text, resultStatus={...};memo={...};result={...}. A part that is missing
 * stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        int start = 0;
        while (start < rawResult.length()) {
            int open = rawResult.indexOf("={", start);
            if (open < 0) {
                break;
            }
            // A value ends at the "}" before the next ";", or at the last "}" of the text.
            int close = rawResult.indexOf("};", open);
            if (close < 0) {
                // For result={a=1;b={2}} at the end of the text no "};" follows, so the value runs
                // to the final "}" and keeps its inner braces, giving a=1;b={2}.
                close = rawResult.lastIndexOf('}');
            }
            // With no "}" at all, as in resultStatus={9000, lastIndexOf gives -1 and parsing stops
            // with nothing stored.
            if (close < open) {
                break;
            }
            String key = rawResult.substring(start, open);
            String value = rawResult.substring(open + 2, close);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
            start = close + 2;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
