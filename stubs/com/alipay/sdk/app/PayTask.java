/* Stand-in for the Alipay SDK's PayTask (billing, plain stand-in): no Alipay app pays here, so payV2
 * answers unpaid: 4001 (order data wrong) when the order string lacks app_id or sign, else 6001
 * (the user left), unless a test sets the outcome with setResultStatusForTest. */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String testStatus;

    /** For tests only: the resultStatus the next payments answer (null: unpaid again). */
    public static void setResultStatusForTest(String status) {
        testStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean wellFormed = orderInfo.contains("app_id=") && orderInfo.contains("sign=");
        String status = testStatus != null ? testStatus : wellFormed ? "6001" : "4001";
        result.put("resultStatus", status);
        result.put("memo", wellFormed ? "" : "订单参数错误");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
