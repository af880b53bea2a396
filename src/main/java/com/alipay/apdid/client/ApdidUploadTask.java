/*
 * Runs the device data upload on its own thread and stores the outcome in ApdidClient's shared
 * result field.
 */
package com.alipay.apdid.client;

import com.alipay.device.biz.rpc.data.request.DeviceDataRequest;
import com.alipay.device.biz.rpc.data.result.DeviceDataResult;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

final class ApdidUploadTask implements Runnable {
	private ApdidClient client;
	private DeviceDataRequest request;

	ApdidUploadTask(ApdidClient client, DeviceDataRequest request) {
		this.client = client;
		this.request = request;
	}

	public final void run() {
		try {
			ApdidClient.result = this.client.statService.upload(this.request);
		} catch (Throwable e) {
			ApdidClient.result = new DeviceDataResult();
			ApdidClient.result.success = false;
			ApdidClient.result.resultCode = ("static data rpc upload error, " + CommonUtils
					.getStackTraceString(e));
			CommonUtils.getStackTraceString(e);
		}
	}
}
