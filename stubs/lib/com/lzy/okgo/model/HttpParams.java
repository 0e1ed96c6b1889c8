/*
 * Replacement of OkGo 2.x (com.lzy.okgo), which no registry serves; written from this project's callers.
 * The HTTP work is done by okhttp3.
 */
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameters in the order they were put. put(key, value) replaces the key's values; with
 * replace false it adds one more value under the key. Null values are left out.
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<String, List<String>>();

    public void put(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    add(entry.getKey(), value, false);
                }
            }
        }
    }

    public void put(String key, String value, boolean... isReplace) {
        add(key, value, isReplace);
    }

    public void put(String key, int value, boolean... isReplace) {
        add(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        add(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        add(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        add(key, String.valueOf(value), isReplace);
    }

    /** Sets the key's values to the given ones. */
    public void putUrlParams(String key, List<String> values) {
        urlParamsMap.remove(key);
        if (values != null) {
            for (String value : values) {
                add(key, value, false);
            }
        }
    }

    private void add(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            urlParamsMap.put(key, values);
        }
        if (isReplace.length == 0 || isReplace[0]) {
            values.clear();
        }
        values.add(value);
    }
}
