/*
 * Stand-in for a Baidu push SDK internal class that the SDK files in src/main/java (pushservice.a.a.b, d,
 * e, g) use; written from those callers, nothing of the real SDK.
 */
package com.baidu.android.pushservice.a.a;

import android.graphics.Bitmap;

/** A bitmap cache that takes bitmaps by key. */
interface c {
    void a(String key, Bitmap bitmap);
}
