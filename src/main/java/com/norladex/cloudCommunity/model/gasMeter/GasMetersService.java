/*
 * Wraps two gas meter requests: fetching the current user's latest reading and submitting a new
 * total. Both add the login token as an Authorization header, call ApiClient asynchronously, log
 * the raw reply, unwrap it with ServiceConstants.checkAndGetData and turn the resulting object
 * into a GasMeters. That model reaches the caller through MainThread.handler.
 */
package com.norladex.cloudCommunity.model.gasMeter;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import app.util.ApiClient;

import logging.Logger;
import util.MainThread;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GasMetersService {
	/**
	 * Sends an empty parameter object to the getMine URL.
	 */
	public static void getGasMeterOfHouse(ResultCallback<GasMeters> uiCallback) {
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", LoginUser.getInstance().getToken());
		JSONObject allParameters = new JSONObject();
		ApiClient.getAsync(GasMetersConstants.getGasTimeUrl(), allParameters, headers, new ApiClient.ResponseCallback() {
			@Override
			public void didGetResponse(String identifier, String result) {
				Logger.d(result);
				ServiceConstants.checkAndGetData(result, new ServiceConstants.JSONObjectCallback() {
					@Override
					public void onResult(Boolean isSuccess, JSONObject jsonObject, ServiceConstants.ErrorHandler errorHandler) {
						// Built whether or not isSuccess is true, so on failure callers may get a
						// model whose fields are empty strings.
						GasMeters gasMeters = new GasMeters(jsonObject);
						// With a null uiCallback the reply is still parsed but delivered nowhere.
						if (uiCallback != null) {
							// Posting to MainThread.handler makes uiCallback run on that handler's
							// thread, not the network callback thread.
							MainThread.handler.post(new Runnable() {
								@Override
								public void run() {
									uiCallback.onResult(isSuccess, gasMeters, errorHandler);
								}
							});
						}
					}
				});
			}
		});
	}

    /**
     * Posts totalGas as text under the value key; the reply follows the same path as in
     * getGasMeterOfHouse.
     */
    public static void sendGasMeter(String totalGas, ResultCallback<GasMeters> uiCallback) {
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", LoginUser.getInstance().getToken());
		JSONObject allParameters = new JSONObject();
		try {
			// A JSONException here is ignored, which would send the body without the value.
			allParameters.put(GasMetersConstants.JSON_KEY_VALUE, totalGas);
		} catch (JSONException ignored) { }
		ApiClient.postWithHeaders(GasMetersConstants.getGasUrl(), allParameters, headers, new ApiClient.ResponseCallback() {
			@Override
			public void didGetResponse(String identifier, String result) {
				Logger.d(result);
				ServiceConstants.checkAndGetData(result, new ServiceConstants.JSONObjectCallback() {
					@Override
					public void onResult(Boolean isSuccess, JSONObject jsonObject, ServiceConstants.ErrorHandler errorHandler) {
						GasMeters finalGasMeters = new GasMeters(jsonObject);
						if (uiCallback != null) {
							MainThread.handler.post(new Runnable() {
								@Override
								public void run() {
									uiCallback.onResult(isSuccess, finalGasMeters, errorHandler);
								}
							});
						}
					}
				});
			}
		});
	}
}
