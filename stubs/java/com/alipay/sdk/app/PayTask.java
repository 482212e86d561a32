// Stand-in for the Alipay SDK's PayTask: Alipay, a billing service, is not part of this project.
// It answers unpaid (6001, the buyer cancelled) unless a test's own call sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status that the next answers carry. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo, boolean showLoading) {
        // Ignores both arguments, unlike Alipay's PayTask, which submits the order.
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
