/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

/** A parsed reply. */
public class Response<T> {

    /** Receives a request's start and its parsed reply, on the main thread. */
    public interface Listener<T> {
        void onResponse(T response);

        void onStart();
    }

    /** Receives a request's failure, on the main thread. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;

    private Response(T result) {
        this.result = result;
    }

    /** The cache entry is not kept: no reply is served from a cache here. */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        // Volley keeps this entry as the reply's cacheEntry field.
        return new Response<T>(result);
    }
}
