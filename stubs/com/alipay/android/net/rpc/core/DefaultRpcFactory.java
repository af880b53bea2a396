// Stand-in for com.alipay.android.net.rpc.core.DefaultRpcFactory (Alipay RPC client). Alipay's RPC gateway cannot be
// reached from here: every call on a created service fails with an IOException, which the callers treat as a failure.
package com.alipay.android.net.rpc.core;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DefaultRpcFactory implements RpcFactory {
    public DefaultRpcFactory(Context context) {
    }

    @Override
    public <T> T createService(final Class<T> service, final RpcConfig config) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                        throw new IOException("rpc gateway not available: " + service.getSimpleName() + "." + method.getName());
                    }
                }));
    }
}
