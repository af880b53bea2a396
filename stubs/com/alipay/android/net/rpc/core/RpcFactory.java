// Stand-in for com.alipay.android.net.rpc.core.RpcFactory (Alipay RPC client).
package com.alipay.android.net.rpc.core;

public interface RpcFactory {
    <T> T createService(Class<T> service, RpcConfig config);
}
