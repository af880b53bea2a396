// Stand-in for com.alipay.json.codec.ObjectSerializer (Alipay JSON codec): turns an object into JSON-ready values.
package com.alipay.json.codec;

public interface ObjectSerializer {
    Object serialize(Object obj);

    boolean supports(Class<?> clazz);
}
