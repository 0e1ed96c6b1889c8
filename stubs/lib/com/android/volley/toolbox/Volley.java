/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Makes request queues; add() sends a request through one shared queue. */
public class Volley {
    private static RequestQueue sShared;

    public static RequestQueue newRequestQueue(Context context) {
        // The context is ignored, where Volley builds a disk cache in the app's cache directory.
        return new RequestQueue();
    }

    public static synchronized <T> Request<T> add(Request<T> request) {
        if (sShared == null) {
            sShared = newRequestQueue(null);
        }
        return sShared.add(request);
    }
}
