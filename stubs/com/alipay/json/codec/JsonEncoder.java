// Stand-in for com.alipay.json.codec.JsonEncoder (Alipay JSON codec): an object as JSON-ready values (String, Number,
// Boolean, List, Map); a bean becomes a Map of its non-static fields.
package com.alipay.json.codec;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonEncoder {
    private JsonEncoder() {
    }

    public static Object encode(Object obj) {
        if (obj == null || obj instanceof String || obj instanceof Number || obj instanceof Boolean) return obj;
        if (obj instanceof Character || obj instanceof Enum) return obj.toString();
        if (obj instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) obj).entrySet()) map.put(String.valueOf(e.getKey()), encode(e.getValue()));
            return map;
        }
        if (obj instanceof Iterable || obj.getClass().isArray()) {
            List<Object> list = new ArrayList<Object>();
            if (obj instanceof Iterable) {
                for (Object o : (Iterable<?>) obj) list.add(encode(o));
            } else {
                for (int i = 0; i < Array.getLength(obj); i++) list.add(encode(Array.get(obj, i)));
            }
            return list;
        }
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    bean.put(f.getName(), encode(f.get(obj)));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return bean;
    }
}
