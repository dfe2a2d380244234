/*
 * Field names and category tags for a user feedback report, plus the feedback endpoint. Extending
 * ModelConstants also exposes the shared keys here.
 */
package com.norladex.cloudCommunity.model;

public class ReportConstants extends ModelConstants {

	//Parameters
	public static final String PARAM_APP_VERSION = "appVersion";
	/**
	 * appVersion, deviceType, deviceModel and osVersion are the keys EnvironmentInfo.getEnvInfo
	 * fills. The name, contact and text keys that follow describe the reporter and the message.
	 */
	public static final String PARAM_DEVICE_TYPE = "deviceType";
	public static final String PARAM_DEVICE_TYPE_VALUE = "android";
	public static final String PARAM_DEVICE_MODEL = "deviceModel";
	public static final String PARAM_OS_VERSION = "osVersion";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_PHONE = "phone";
	public static final String PARAM_TEXT = "text";
	public static final String PARAM_TYPES = "types";

	/**
	 * Literal tag strings. Comparisons must use these exact lowercase values.
	 */
	public static final String TAG_OTHER = "other";
	public static final String TAG_COMMUNITY = "community";
	public static final String TAG_POST = "post";
	public static final String TAG_SYSTEM = "system";
	public static final String TAG_ACCOUNT = "account";
	public static final String TAG_PAYMENT = "payment";

	private static final String CLOUD_CODE_USER_FEEDBACKS = "userFeedbacks";

	/**
	 * Appended directly to getBaseUrl(), so the base must end with a slash. For example, "base/"
	 * gives "base/userFeedbacks".
	 */
	public static String getUserFeedbacksUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_USER_FEEDBACKS;
	}
}
