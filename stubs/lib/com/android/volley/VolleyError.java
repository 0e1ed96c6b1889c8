/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

/** A failed request: no connection, or a reply with a non-2xx status. */
public class VolleyError extends Exception {
    /**
     * Unlike Volley's, no networkResponse field is kept.
     */
    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
