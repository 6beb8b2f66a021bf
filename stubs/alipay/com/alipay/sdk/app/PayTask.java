// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): pays an order. It answers unpaid
// (status 6001, cancelled by the user); after a test's setPaidForTest(true) it answers paid
// (status 9000). The answer has the form "resultStatus={<status>};memo={};result={}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: true makes payments answer paid, false unpaid again.
     */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * Runs on the caller's (worker) thread, as the real payment does.
     */
    public String pay(String payInfo) {
        // payInfo is never read. The real PayTask opens Alipay's payment flow for the order it
        // describes.
        return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={};result={}";
    }
}
