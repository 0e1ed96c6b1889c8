/*
 * Keeps one static RequestQueue, built by init from the application context so that it does not
 * hold an activity. Every post or cancel goes through queue(), which throws IllegalStateException
 * until init has run, so init has to come first.
 */
package cn.braterio.baseframe.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue. Requests posted to the tag queue carry a tag, so a screen
 * can cancel its own with CancelPost.
 */
public class FTNet {

    /** Tag of a request posted to the tag queue without one of its own. */
    public static final String DEFAULT_TAG = "FTNet";

    private static RequestQueue sQueue;

    /**
     * synchronized so that concurrent first calls build just one queue; any later call does
     * nothing.
     */
    public static synchronized void init(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    private static RequestQueue queue() {
        if (sQueue == null) {
            throw new IllegalStateException("FTNet.init was not called");
        }
        return sQueue;
    }

    public static void Post(Request<?> request) {
        queue().add(request);
    }

    public static void PostToTagQueue(Request<?> request) {
        // An existing tag is kept; only untagged requests get DEFAULT_TAG, so
        // CancelPost(DEFAULT_TAG) cancels all of them together.
        if (request.getTag() == null) {
            request.setTag(DEFAULT_TAG);
        }
        queue().add(request);
    }

    public static void PostToTagQueue(Request<?> request, String tag) {
        // Overwrites whatever tag the request had before.
        request.setTag(tag);
        queue().add(request);
    }

    public static void CancelPost(String tag) {
        // A null tag is ignored. Otherwise cancelAll cancels every request in the queue whose tag
        // equals this one.
        if (tag != null) {
            queue().cancelAll(tag);
        }
    }
}
