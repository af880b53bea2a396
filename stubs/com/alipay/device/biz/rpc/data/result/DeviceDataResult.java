// Stand-in for com.alipay.device.biz.rpc.data.result.DeviceDataResult (Alipay device-data RPC result).
package com.alipay.device.biz.rpc.data.result;

public class DeviceDataResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String token;
    public String currentTime;
    public String bugTrackSwitch;
}
