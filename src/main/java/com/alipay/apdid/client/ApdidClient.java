/*
 * Wraps two RPC services behind one process-wide instance: one uploads device data, the other
 * reports logs. requestApdid starts an ApdidUploadTask thread and polls the shared static result
 * field until that task fills it or the wait runs out, which gives callers a blocking answer.
 * reportData sends encoded log text and reads the success flag from the JSON reply.
 */
package com.alipay.apdid.client;

import android.content.Context;

import com.alipay.android.net.rpc.core.DefaultRpcFactory;
import com.alipay.android.net.rpc.core.RpcConfig;
import com.alipay.android.net.rpc.core.RpcFactory;
import com.alipay.device.biz.rpc.data.DeviceDataService;
import com.alipay.device.biz.rpc.data.request.DeviceDataRequest;
import com.alipay.device.biz.rpc.data.result.DeviceDataResult;
import com.alipay.device.biz.rpc.report.DataReportService;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApdidClient implements ApdidService {
	/**
	 * Written by ApdidUploadTask and polled by requestApdid; volatile so the polling thread sees
	 * the other thread's write.
	 */
	static volatile DeviceDataResult result;
	private static ApdidClient instance = null;
	private RpcFactory rpcFactory = null;
	private DataReportService reportService = null;
	DeviceDataService statService = null;

	private ApdidClient(Context context, String appKey) {
		RpcConfig config = new RpcConfig();
		config.setAppKey(appKey);
		rpcFactory = new DefaultRpcFactory(
				context);
		reportService = rpcFactory.createService(
				DataReportService.class, config);
		statService = rpcFactory
				.createService(DeviceDataService.class, config);
	}

	/**
	 * Only the first call's context and appKey are used; later calls get the same instance
	 * whatever they pass.
	 */
	public static synchronized ApdidClient getInstance(
			Context context, String appKey) {
		if (instance == null) {
			instance = new ApdidClient(context, appKey);
		}
		return instance;
	}

	@Override
	public final synchronized DeviceDataResult requestApdid(DeviceDataRequest request)
			throws InterruptedException {
		if (statService != null) {
			// Cleared first so an earlier call's answer cannot end this wait at once.
			result = null;
			Thread t = new Thread(new ApdidUploadTask(this, request));
			t.start();
			// wait up to 300000 ms for the upload task to set the result
			int time = 300000;
			// If the task never writes, the loop stops after 6001 sleeps, once time goes below
			// zero, and null is returned.
			while ((result == null) && (time >= 0)) {
				Thread.sleep(50L);
				time -= 50;
			}
		}
		return result;
	}

	@Override
	public final boolean reportData(String logs) throws JSONException {
		boolean report = false;
		if (!CommonUtils.isBlank(logs)) {
			String response = null;

			if (reportService != null) {
				try {
					response = this.reportService.report(CommonUtils.encode(logs));
				} catch (Exception ex) {
					response = null;
				}
				// A failed call or an empty reply counts as not reported; a reply that is not JSON
				// throws JSONException to the caller.
				if (CommonUtils.isBlank(response)) {
					return report;
				}
				JSONObject jsonObject = new JSONObject(response);
				report = (Boolean) (jsonObject.get("success"));

			}
		}
		return report;
	}
}
