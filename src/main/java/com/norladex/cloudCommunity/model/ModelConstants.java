/*
 * Shared JSON field names, fragment argument keys and pagination parameters. ReportConstants
 * extends this class, so the names are also reachable through it.
 */
package com.norladex.cloudCommunity.model;

public class ModelConstants {

	public static final String JSON_KEY_OBJECT_ID = "objectId";
	public static final String JSON_KEY_CREATEDAT = "createdAt";
	public static final String JSON_KEY_UPDATEDAT = "updatedAt";
	public static final String JSON_KEY_STATUS = "status";

	public static final String COLUMN_OBJECT_ID = "objectId";

	/**
	 * Keys for fragment arguments that carry a feature name and a list position.
	 */
	public static final String FRAGMENT_ARGS_FEATURENAME = "FRAGMENT_ARGS_FEATURENAME";
	public static final String FRAGMENT_ARGS_POSITION = "FRAGMENT_ARGS_POSITION";

	/**
	 * Field name for the block EnvironmentInfo.getEnvInfo builds.
	 */
	public static final String PARAM_OS_ENV_INFO = "envInfo";

	//pagination parameters
	public static final String JSON_KEY_SKIP = "skip";
	/**
	 * Creation-time bounds that sit beside JSON_KEY_SKIP for paging. The prefixes differ (PARAM
	 * versus KEY), but both constants are plain field names.
	 */
	public static final String JSON_PARAM_CREATED_AFTER = "createdAfter";
	public static final String JSON_KEY_CREATED_BEFORE = "createdBefore";
}
