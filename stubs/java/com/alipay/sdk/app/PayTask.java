// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): payV2 opens Alipay's cashier for an
// order string and answers how it ended. Alipay is a billing service and is not rebuilt: every payment answers
// unpaid ("6001", the user left the cashier), unless a test's own payNextOrder call made the next one answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class PayTask {
    private static Consumer<String> nextPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test-only: the user pays the next order the cashier is shown. payV2 hands that order string to
     * {@code merchantNotice} (what Alipay tells the merchant's server) and answers "9000".
     */
    public static synchronized void payNextOrder(Consumer<String> merchantNotice) {
        nextPaid = merchantNotice;
    }

    private static synchronized Consumer<String> takeNextPaid() {
        Consumer<String> paid = nextPaid;
        nextPaid = null;
        return paid;
    }

    /** The cashier's answer as the SDK gives it: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Neither the activity nor showPayLoading is used, and no cashier is shown, so the answer
        // comes at once; Alipay's payV2 opens its cashier over the activity and returns only when
        // the user leaves it.
        Map<String, String> answer = new HashMap<>();
        Consumer<String> paid = takeNextPaid();
        if (paid != null) {
            paid.accept(orderInfo);
            answer.put("resultStatus", "9000");
            answer.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户中途取消");
        }
        return answer;
    }
}
