/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app), a billing service that is not rebuilt:
 * written from this project's callers. It never takes a payment: every order is answered unpaid
 * (resultStatus 6001). Only a test's own call to setResultForTest may change the answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/** Pays an order; call off the main thread, it blocks until the payment ends. */
public class PayTask {
    /** The SDK's answer for a payment the user did not make. */
    public static final String UNPAID = "resultStatus={6001};memo={payment not made};result={}";

    private static volatile String sTestResult;

    public PayTask(Activity activity) {
    }

    /** The SDK's result string for the order. */
    public String pay(String orderInfo, boolean showLoading) {
        // Returns at once, ignoring the order and showLoading, where the SDK opens its payment
        // screen and blocks.
        String result = sTestResult;
        return result != null ? result : UNPAID;
    }

    /** For tests only: the answer of the following payments (null restores unpaid). */
    public static void setResultForTest(String result) {
        sTestResult = result;
    }
}
