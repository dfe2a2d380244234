/*
 * Builds a JSON object describing the app version, platform, device model and OS release, keyed by
 * ReportConstants names.
 */
package com.norladex.cloudCommunity.model;

import android.os.Build;

import org.json.JSONObject;

public class EnvironmentInfo {
	private static final String deviceModel = Build.MODEL;
	/**
	 * Prefixes the OS release with "Android". The result is sent under the OS-version key.
	 */
	private static final String androidVersionWithDeviceType = "Android " + Build.VERSION.RELEASE;
	/**
	 * A fixed literal rather than a value read from package info, so it changes only when edited
	 * here.
	 */
	private static final String versionName = "3.03.0";

	private static final String PARAM_DEVICE_TYPE_VALUE = "android";

	public static JSONObject getEnvInfo() {
		JSONObject envInfo = new JSONObject();
		// Any exception is swallowed, so the caller gets whatever fields were added before the
		// failure.
		try {
			envInfo.put(ReportConstants.PARAM_APP_VERSION, versionName);
			envInfo.put(ReportConstants.PARAM_DEVICE_TYPE, PARAM_DEVICE_TYPE_VALUE);
			envInfo.put(ReportConstants.PARAM_DEVICE_MODEL, deviceModel);
			envInfo.put(ReportConstants.PARAM_OS_VERSION, androidVersionWithDeviceType);
		} catch (Exception e) {

		}
		return envInfo;
	}

}
