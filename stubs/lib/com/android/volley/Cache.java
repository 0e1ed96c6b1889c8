/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

import java.util.Map;

/** Cache metadata of a reply (what its headers allow); no reply is served from a cache here. */
public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        /** Time (ms since the epoch) until which the reply may be reused. */
        public long ttl;
        public Map<String, String> responseHeaders;
    }
}
