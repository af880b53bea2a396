// Stand-in for com.alipay.android.net.rpc.core.RpcConfig (Alipay RPC client): the settings of one RPC service.
package com.alipay.android.net.rpc.core;

public class RpcConfig {
    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
