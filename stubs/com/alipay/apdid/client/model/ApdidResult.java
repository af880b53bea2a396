// Stand-in for com.alipay.apdid.client.model.ApdidResult (Alipay device-id SDK model).
package com.alipay.apdid.client.model;

public class ApdidResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String token;
    public String currentTime;
    public String bugTrackSwitch;
    public String reservedSwitch;
}
