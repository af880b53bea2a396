// Stand-in for com.alipay.json.codec.ObjectDeserializer (Alipay JSON codec): turns a JSON value into the given type.
package com.alipay.json.codec;

import java.lang.reflect.Type;

public interface ObjectDeserializer {
    Object deserialize(Object obj, Type type);

    boolean supports(Class<?> clazz);
}
