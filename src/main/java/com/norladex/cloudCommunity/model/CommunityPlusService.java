/*
 * Requests an IP address from the URL that AppConfig supplies, stores it in AnalyticsUtils on
 * success and reports the outcome to the caller's callback.
 */
package com.norladex.cloudCommunity.model;

import callback.ResultCallback;

import com.norladex.cloudCommunity.utils.AnalyticsUtils;

import config.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.ApiClient;

public class CommunityPlusService {

	public static void getIp(ResultCallback callback) {
		HashMap<String, String> parameter = new HashMap<>();
		JSONObject json = new JSONObject();

		ApiClient.getAsync(AppConfig.getIpUrl(), json, parameter, (status, result) -> {
			ServiceConstants.checkAndGetData(result, (isSuccess, responseData, responseString) -> {
				if (isSuccess && responseData != null) {
					try {
						String ip = responseData.getString("ip");
						// A shared static field. A failed call or a missing "ip" key leaves the
						// previous value in place.
						AnalyticsUtils.ip = ip;
					} catch (Exception e) {
					}
				}
				// Runs whether or not the IP was read, always with an empty message and the raw
				// response string.
				callback.onResult(isSuccess, "", responseString);
			});
		});
	}
}
