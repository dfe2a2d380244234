/*
 * Gives a static phone service switch that always returns true; the private constructor blocks
 * instances.
 */
package com.norladex.cloudCommunity.enableCommunityServices.phone;

public final class PhoneServiceFlags {
	private PhoneServiceFlags(){}
	public static boolean isPhoneServiceEnabled() {

		return true;
	}
}
