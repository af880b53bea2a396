// Stand-in for com.alipay.apdid.client.impl.ApdidProvider (Alipay device-id SDK interface).
package com.alipay.apdid.client.impl;

import com.alipay.apdid.client.model.ApdidRequest;
import com.alipay.apdid.client.model.ApdidResult;

import org.json.JSONException;

public interface ApdidProvider {
    ApdidResult fetchApdid(ApdidRequest request) throws InterruptedException;

    boolean reportData(String logs) throws JSONException;
}
