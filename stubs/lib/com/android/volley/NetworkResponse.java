/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

import java.util.Collections;
import java.util.Map;

/** The raw reply: status, body bytes and headers. */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
