/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

import java.util.Collections;
import java.util.Map;

/** An HTTP request that a {@link RequestQueue} performs on a worker thread and answers on the main thread. */
public abstract class Request<T> {

    /** HTTP methods. */
    public interface Method {
        int GET = 0;
        /**
         * Only GET and POST are defined, unlike Volley's Method, which also has PUT, DELETE, HEAD,
         * OPTIONS, TRACE and PATCH.
         */
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private Object mTag;
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    /** Has no effect: replies are never served from a cache here. */
    public final Request<?> setShouldCache(boolean shouldCache) {
        // Volley caches replies by default and can answer a request from that cache.
        return this;
    }

    /** A cancelled request delivers nothing more. */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** The bytes sent after the headers, or null for none. */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    /** Turns the raw reply into a typed one; runs on a worker thread. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Hands a parsed reply to the caller; runs on the main thread. */
    protected abstract void deliverResponse(T response);

    /** Called on the main thread when the request starts, before any reply. */
    protected void deliverStart() {
    }

    /** Hands a failure to the error listener; runs on the main thread. */
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
