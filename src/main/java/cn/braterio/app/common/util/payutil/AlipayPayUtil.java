/*
 * Runs one Alipay payment on a worker thread and reports the outcome through EventBus.
 * startAlipayPay drives the flow, and resultStatus extracts the status code from the SDK's reply
 * text.
 */
package cn.braterio.app.common.util.payutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.braterio.app.constants.ConstantCompat;
import cn.braterio.app.model.events.PayEvent;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order string from the server with Alipay, off the main thread, and posts the outcome on
 * the main thread as a PayEvent: paid only when the SDK answers resultStatus 9000.
 */
public class AlipayPayUtil {

    private static final String STATUS_PAID = "9000";
    /**
     * Any status other than this one and STATUS_PAID maps to a failed payment.
     */
    private static final String STATUS_CANCELLED = "6001";

    private final Activity activity;
    private final String orderInfo;

    public AlipayPayUtil(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void startAlipayPay() {
        // PayTask.pay blocks until the user finishes in the payment screens, so it must not run on
        // the main thread.
        new Thread(() -> {
            String result = new PayTask(activity).pay(orderInfo, true);
            String status = resultStatus(result);
            int payStatus = STATUS_PAID.equals(status) ? ConstantCompat.PAY_SUCCESSD
                    : STATUS_CANCELLED.equals(status) ? ConstantCompat.PAY_CANCEL : ConstantCompat.PAY_FAILED;
            PayEvent event = new PayEvent(null, result, payStatus, ConstantCompat.PAY_BY_ALIPAY);
            // Posting through the main looper means subscribers using EventBus's default posting
            // mode receive the event on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
        }).start();
    }

    /** The value of resultStatus={...} in the SDK's answer; null if it has none. */
    static String resultStatus(String result) {
        String key = "resultStatus={";
        int start = result == null ? -1 : result.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        // For example, "resultStatus={6001};memo={...}" gives "6001"; a missing closing brace
        // gives null.
        int end = result.indexOf('}', start);
        return end < 0 ? null : result.substring(start, end);
    }
}
