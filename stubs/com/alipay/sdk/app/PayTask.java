// Stand-in for Alipay (see README): unpaid (6001, cancelled) unless a test's own call sets a status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};result={" + orderInfo + "};memo={}";
    }
}
