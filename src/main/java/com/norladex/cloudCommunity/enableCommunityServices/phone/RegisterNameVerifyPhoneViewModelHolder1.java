/*
 * Holds a static RegisterNameVerifyPhoneViewModel field and a public string with that class's
 * fully qualified name.
 */
package com.norladex.cloudCommunity.enableCommunityServices.phone;

public final class RegisterNameVerifyPhoneViewModelHolder1{
	static RegisterNameVerifyPhoneViewModel keepFieldType;
	public static String lazyClassKeyName = "com.norladex.cloudCommunity.enableCommunityServices.phone.RegisterNameVerifyPhoneViewModel";
}
