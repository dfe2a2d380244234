/*
 * Builds the two gas meter endpoint URLs by joining paths onto the service base URL, and names the
 * JSON key that carries a reading's value.
 */
package com.norladex.cloudCommunity.model.gasMeter;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class GasMetersConstants extends ModelConstants {
	private static final String CLOUD_CODE_GAS = "gasMeters";
	private static final String CLOUD_CODE_GAS_GET_MINE = "gasMeters/getMine";

	/**
	 * Used for the GET that fetches the current user's reading.
	 */
	public static String getGasTimeUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_GAS_GET_MINE;
	}

	public static String getGasUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_GAS;
	}

	/**
	 * The same key is written into the POST body and read back from responses.
	 */
	public static final String JSON_KEY_VALUE = "value";
}
