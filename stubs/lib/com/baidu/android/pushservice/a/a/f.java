/*
 * Stand-in for a Baidu push SDK internal class that the SDK files in src/main/java (pushservice.a.a.b, d,
 * e, g) use; written from those callers, nothing of the real SDK.
 */
package com.baidu.android.pushservice.a.a;

import android.net.Uri;

/** Which image URIs the loader can fetch. */
final class f {
    private f() {
    }

    /** Whether the URI is an http or https address. */
    static boolean a(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
