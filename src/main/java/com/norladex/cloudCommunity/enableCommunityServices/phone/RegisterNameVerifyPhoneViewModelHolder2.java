/*
 * Same shape as Holder1: a static RegisterNameVerifyPhoneViewModel field plus a string with that
 * class's qualified name.
 */
package com.norladex.cloudCommunity.enableCommunityServices.phone;

public final class RegisterNameVerifyPhoneViewModelHolder2 {
	static RegisterNameVerifyPhoneViewModel keepFieldType;
	public static String lazyClassKeyName = "com.norladex.cloudCommunity.enableCommunityServices.phone.RegisterNameVerifyPhoneViewModel";
}
