/*
 * Holds the caller's device data request fields. Each String getter passes its field through
 * CommonUtils.safeString, and ApdidProviderImpl reads the getters when it builds the RPC request.
 */
package com.alipay.apdid.client.model;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public final class ApdidRequest {
	private String os;
	private String pubApdid;
	private String priApdid;
	private String token;
	private String umidToken;
	private String version;
	private String lastTime;
	/**
	 * Extra key/value data sent with the request; it may be left unset.
	 */
	private Map<String, String> dataMap;

	public final String getOs() {
		return CommonUtils.safeString(this.os);
	}

	/**
	 * Setters store the value as given, null included; safeString is applied only when a value is
	 * read.
	 */
	public final void setOs(String os) {
		this.os = os;
	}

	public final void setDataMap(Map<String, String> dataMap) {
		this.dataMap = dataMap;
	}

	public final String getPubApdid() {
		return CommonUtils.safeString(this.pubApdid);
	}

	public final void setPubApdid(String pubApdid) {
		this.pubApdid = pubApdid;
	}

	public final String getPriApdid() {
		return CommonUtils.safeString(this.priApdid);
	}

	public final void setPriApdid(String priApdid) {
		this.priApdid = priApdid;
	}

	public final String getToken() {
		return CommonUtils.safeString(this.token);
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getUmidToken() {
		return CommonUtils.safeString(this.umidToken);
	}

	public final void setUmidToken(String umidToken) {
		this.umidToken = umidToken;
	}

	public final String getVersion() {
		return CommonUtils.safeString(this.version);
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getLastTime() {
		return CommonUtils.safeString(this.lastTime);
	}

	public final void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * When unset, every call returns a new empty HashMap that is not stored, so entries put into
	 * it are lost; use setDataMap to attach data.
	 */
	public final Map<String, String> getDataMap() {
		if (this.dataMap == null) {
			return new HashMap<>();
		}
		return this.dataMap;
	}
}
