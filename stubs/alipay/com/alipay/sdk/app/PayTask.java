// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): pays an order. It answers unpaid:
// the result status is the cancel code that the app's string resource alipay_cancel_code holds;
// after a test's setPaidForTest(true) it answers paid (status 9000). The answer has the form
// "resultStatus={<status>};memo={};result={}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    private Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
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
        String status;
        if (paid) {
            status = "9000";
        } else {
            int cancelCode = activity.getResources().getIdentifier("alipay_cancel_code", "string", activity.getPackageName());
            status = activity.getString(cancelCode);
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
