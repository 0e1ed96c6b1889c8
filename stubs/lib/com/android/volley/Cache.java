/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

/** Cache metadata of a reply: none is kept, as no reply is served from a cache here. */
public interface Cache {

    /**
     * Empty, unlike Volley's Entry with its data, etag and expiry fields.
     */
    class Entry {
    }
}
