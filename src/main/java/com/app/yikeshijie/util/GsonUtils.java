/*
 * Converts between JSON and objects with one shared Gson instance; parse failures become null
 * instead of exceptions.
 */
package com.app.yikeshijie.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    /** null for null, "" or JSON that does not parse */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        // A null object serializes as the text "null".
        return GSON.toJson(o);
    }
}
