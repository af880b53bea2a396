// Stand-in for com.alipay.device.biz.rpc.data.DeviceDataService (Alipay device-data RPC interface).
package com.alipay.device.biz.rpc.data;

import com.alipay.device.biz.rpc.data.request.DeviceDataRequest;
import com.alipay.device.biz.rpc.data.result.DeviceDataResult;

public interface DeviceDataService {
    DeviceDataResult upload(DeviceDataRequest request);
}
