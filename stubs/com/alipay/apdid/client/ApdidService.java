// Stand-in for com.alipay.apdid.client.ApdidService (Alipay device-id SDK interface).
package com.alipay.apdid.client;

import com.alipay.device.biz.rpc.data.request.DeviceDataRequest;
import com.alipay.device.biz.rpc.data.result.DeviceDataResult;

import org.json.JSONException;

public interface ApdidService {
    DeviceDataResult requestApdid(DeviceDataRequest request) throws InterruptedException;

    boolean reportData(String logs) throws JSONException;
}
