/*
 * Replacement of OkGo 2.x (com.lzy.okgo), which no registry serves; written from this project's callers.
 * The HTTP work is done by okhttp3.
 */
package com.lzy.okgo.cache;

/** When a request reads the reply stored under its cache key. */
public enum CacheMode {
    /** Never read nor store. */
    NO_CACHE,
    /** Store each good reply; when the request fails, give the stored one through onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** Store each good reply; give the stored one through onCacheSuccess first, then request. */
    FIRST_CACHE_THEN_REQUEST
}
