// Billing stand-in for com.alipay.sdk.app.PayTask (Alipay SDK). No Alipay client or server is here, so every payment
// answers "cancelled" (resultStatus 6001). Only a test may set another answer, through setTestResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String UNPAID = "resultStatus={6001};memo={payment not available};result={}";
    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the following pay calls; null restores the unpaid answer. */
    public static void setTestResult(String result) {
        testResult = result;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String result = testResult;
        return result != null ? result : UNPAID;
    }
}
