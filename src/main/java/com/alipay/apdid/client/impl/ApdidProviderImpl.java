/*
 * Maps the public ApdidRequest/ApdidResult model onto the RPC DeviceDataRequest/DeviceDataResult
 * types and forwards calls to the ApdidClient instance. fetchApdid copies the request fields
 * across and blocks in ApdidClient.requestApdid. It then copies the reply back and cuts the switch
 * fields down to one-character flags.
 */
package com.alipay.apdid.client.impl;

import android.content.Context;

import com.alipay.apdid.client.ApdidClient;
import com.alipay.apdid.client.ApdidService;
import com.alipay.apdid.client.model.ApdidRequest;
import com.alipay.apdid.client.model.ApdidResult;
import com.alipay.device.biz.rpc.data.request.DeviceDataRequest;
import com.alipay.device.biz.rpc.data.result.DeviceDataResult;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import org.json.JSONException;

public final class ApdidProviderImpl implements ApdidProvider {
	private static ApdidProvider instance = null;
	private static ApdidService apdidClient = null;

	/**
	 * Returns null for a null context; otherwise the first call creates the shared client with its
	 * appkey, and later calls reuse it.
	 */
	public static ApdidProvider getInstance(Context context,
			String appkey) {
		if (context == null) {
			return null;
		}
		if (instance == null) {
			apdidClient = context == null ? null : ApdidClient
					.getInstance(context, appkey);
			instance = new ApdidProviderImpl();
		}
		return instance;
	}

	public final ApdidResult fetchApdid(ApdidRequest apdidRequest)
			throws InterruptedException {
		DeviceDataRequest request = new DeviceDataRequest();
		request.os = apdidRequest.getOs();
		// The apdid field comes from CommonUtils.safeString(null), not from the request.
		request.apdid = CommonUtils.safeString((String) null);
		request.pubApdid = apdidRequest.getPubApdid();
		request.priApdid = apdidRequest.getPriApdid();
		request.token = apdidRequest.getToken();
		request.umidToken = apdidRequest.getUmidToken();
		request.version = apdidRequest.getVersion();
		request.lastTime = apdidRequest.getLastTime();
		request.dataMap = apdidRequest.getDataMap();
		DeviceDataResult result = apdidClient.requestApdid(request);
		ApdidResult apdidResult = new ApdidResult();
		if (result != null) {
			apdidResult.success = result.success;
			apdidResult.resultCode = result.resultCode;
			apdidResult.apdid = result.apdid;
			apdidResult.token = result.token;
			apdidResult.currentTime = result.currentTime;
			String bugTrackSwitch = result.bugTrackSwitch;
			// Both switches default to "0"; reservedSwitch is never taken from the reply.
			apdidResult.bugTrackSwitch = "0";
			apdidResult.reservedSwitch = "0";
			// Only the first character is kept; for example "1xyz" becomes "1".
			if ((CommonUtils.isNotBlank(bugTrackSwitch))
					&& (bugTrackSwitch.length() > 0)) {
				apdidResult.bugTrackSwitch = (bugTrackSwitch.charAt(0) + "");
			}
			return apdidResult;
		}
		// A null reply, as after the client's wait runs out, yields null rather than a failed
		// ApdidResult.
		return null;
	}

	public final boolean reportData(String logs) throws JSONException {
		return apdidClient.reportData(logs);
	}
}
