// Stand-in for com.alipay.device.biz.rpc.data.request.DeviceDataRequest (Alipay device-data RPC request).
package com.alipay.device.biz.rpc.data.request;

import java.util.Map;

public class DeviceDataRequest {
    public String os;
    public String apdid;
    public String pubApdid;
    public String priApdid;
    public String token;
    public String umidToken;
    public String version;
    public String lastTime;
    public Map<String, String> dataMap;
}
