/*
 * Feature identifiers as plain strings. The values mix hyphenated and camelCase forms, so
 * comparisons must use each value exactly as written.
 */
package com.norladex.cloudCommunity.model;

public class FeatureNameConstants {

	/**
	 * The value is "ctbc-tuitionFee-payment", which differs from the constant's name. Matching
	 * uses the value.
	 */
	public static final String CTB_TUITION = "ctbc-tuitionFee-payment";
	public static final String LCB_CAMERA = "lcb-camera";
	public static final String HOUSEHOLD = "household";
	public static final String FACILITY_RESERVATION = "facilityReservation";
	public static final String PRIVATE_MESSAGE = "privateMessage";
	/**
	 * VILLAGE_POST and POST are separate identifiers ("village-post" versus "post"), so one does
	 * not stand in for the other.
	 */
	public static final String VILLAGE_POST = "village-post";
	public static final String POST = "post";
	public static final String LIFE_CIRCLES = "life-circles";
	public static final String PAYMENT_NOTICE = "paymentNotice";
	public static final String COMMUNITY_SERVICE = "communityService";
	public static final String COMMITTEE_ONLY = "committeeOnly";
	public static final String GROUP_BUYING = "groupBuying";
	public static final String SERVICE_PORTAL = "servicePortal";
	public static final String VOTE = "vote";
	public static final String MAIL = "mail";
	public static final String FAULT_REPAIR = "faultRepair";
	public static final String CONTACT_WINDOW = "contactWindow";
	public static final String GAS_METER = "gasMeter";
	public static final String LOCAL_STORE = "localStore";
	public static final String RESIDENT_COMMITTEE = "residentCommittee";
	public static final String EVENT = "event";
	public static final String LIFE_TOOL = "lifeTool";
	public static final String LEND_ITEM = "lendItem";
	public static final String APP_SETTING = "appSetting";
	/**
	 * The last entries cover settings and opening a web view. Like the others, each is only a
	 * string to compare.
	 */
	public static final String OPEN_WEB_VIEW = "openWebView";
}
