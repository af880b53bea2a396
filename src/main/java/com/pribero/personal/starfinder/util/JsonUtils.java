/*
 * Wraps one shared Gson instance for parsing and writing JSON, turning failures into a null result
 * or an empty string.
 */
package com.pribero.personal.starfinder.util;

import com.google.gson.Gson;

public final class JsonUtils {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            // Malformed JSON yields null instead of an exception.
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object src) {
        String json = "";
        try {
            if (gson != null) {
                json = gson.toJson(src);
            }
        } catch (Exception e) {
        }
        // Serialisation failures are swallowed and leave the empty string.
        return json;
    }
}
