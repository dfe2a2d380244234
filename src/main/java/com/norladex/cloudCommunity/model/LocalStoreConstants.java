/*
 * Builds local-store endpoint URLs on ServiceConstants' base host. It covers a store list near a
 * coordinate, one store's details, and the same list filtered by a specialService=true query.
 */
package com.norladex.cloudCommunity.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

public class LocalStoreConstants {
	private static final String LIFE_STORE_URL = "resident/local-stores";
	private static final String LIFE_STORE_DETAIL_URL = "resident/local-store";
	private static final String COMMUNITY_EXCLUSIVE_OFFERING_STORE_URL = "resident/local-stores";

	/**
	 * The id is appended without encoding, so it must not contain characters that are reserved in
	 * URLs.
	 */
	public static String getLifeStoreDetailUrl(String localStoreId) {
		return ServiceConstants.getBaseHostUrl() + LIFE_STORE_DETAIL_URL + "/" + localStoreId;
	}

	/**
	 * Coordinates use Java's default double formatting. For example, 25.03 and 121.5 give
	 * "?lat=25.03&lng=121.5".
	 */
	public static String getLifeStoreUrl(double lat, double lng){
		return ServiceConstants.getBaseHostUrl() + LIFE_STORE_URL + "?lat=" + lat + "&lng=" + lng;
	}

	/**
	 * Uses the same path as the list URL; only the specialService=true parameter differs.
	 * Uri.Builder encodes each query value.
	 */
	public static String getCommunityExclusiveOfferingStoreUrl(LatLng location){
		Uri.Builder builder = Uri.parse(ServiceConstants.getBaseHostUrl() + COMMUNITY_EXCLUSIVE_OFFERING_STORE_URL).buildUpon();
		builder.appendQueryParameter("specialService", "true");
		builder.appendQueryParameter("lat", "" + location.latitude);
		builder.appendQueryParameter("lng", "" + location.longitude);
		return builder.toString();
	}
}
