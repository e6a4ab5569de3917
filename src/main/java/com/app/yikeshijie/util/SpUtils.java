/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed getter
 * or putter from the runtime class of the value given.
 */
package com.app.yikeshijie.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings (one SharedPreferences file); values keep the type they were put with. */
public class SpUtils {
    private static final String FILE = "app_sp";

    /**
     * Each call looks the file up again from the Context; no instance is kept in a field.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Reads key with the type of defaultValue (String, Integer, Boolean, Long or Float). */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // Any other default, such as a Double, falls through to getString with its toString text;
        // a key stored with another type makes the typed getters throw ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = sp(context).edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : value.toString());
        // apply returns before the write reaches disk, but later reads through this file see the
        // new value at once.
        e.apply();
    }
}
