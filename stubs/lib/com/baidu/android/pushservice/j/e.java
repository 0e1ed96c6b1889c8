/*
 * Stand-in for a Baidu push SDK internal class that the SDK files in src/main/java (pushservice.a.a.b, d,
 * e, g) use; written from those callers, nothing of the real SDK.
 */
package com.baidu.android.pushservice.j;

import java.security.MessageDigest;

/** Hashes for cache keys. */
public final class e {
    private e() {
    }

    /** The MD5 of the data as hex (upper case if asked), or null if it cannot be computed. */
    public static String a(byte[] data, boolean upperCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return hex.toString();
        } catch (Exception ex) {
            return null;
        }
    }
}
