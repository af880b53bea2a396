// Stand-in for com.alipay.json.codec.JsonDecoder (Alipay JSON codec): a JSON value (String, Number, Boolean, List,
// org.json.compat.JSONArray) as the given type.
package com.alipay.json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class JsonDecoder {
    private JsonDecoder() {
    }

    public static Object decode(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) return null;
        if (raw == String.class) return String.valueOf(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
        }
        if (raw == boolean.class || raw == Boolean.class) return Boolean.valueOf(String.valueOf(value));
        if (Collection.class.isAssignableFrom(raw) && value instanceof org.json.compat.JSONArray) {
            org.json.compat.JSONArray array = (org.json.compat.JSONArray) value;
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) list.add(decode(array.get(i), element));
            return list;
        }
        if (raw.isInstance(value)) return value;
        throw new IllegalArgumentException("cannot decode " + value.getClass().getName() + " as " + type);
    }
}
