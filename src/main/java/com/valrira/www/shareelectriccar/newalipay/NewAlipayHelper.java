/*
 * payV2 starts a plain thread because PayTask.payV2 blocks until the payment ends. The handler
 * then carries the outcome back to its own looper's thread.
 */
package com.valrira.www.shareelectriccar.newalipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order through Alipay's PayTask off the UI thread and tells the handler the outcome:
 * what 0 when paid (resultStatus "9000"), 1 otherwise; obj holds PayTask's result map.
 */
public class NewAlipayHelper {
    private final Activity activity;
    private final Handler handler;

    public NewAlipayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void payV2(final String orderString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true flag asks PayTask to show its loading screen while it works.
                Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                // Any status but "9000", including a missing one, counts as failure.
                int what = "9000".equals(result.get("resultStatus")) ? 0 : 1;
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        }).start();
    }
}
