/*
 * Holds the string keys, path templates and fixed values that the user model shares, and turns
 * path templates into full URLs. Each URL method puts ServiceConstants.getBaseUrl() in front of
 * one private path, so the base is fetched anew on every call. The path constants are private, so
 * code outside this class reaches them only through these methods. Placeholders :user, :houseId
 * and :installation are filled with String.replace, which swaps every occurrence and throws
 * NullPointerException for a null id.
 */
package com.norladex.cloudCommunity.model.user;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class UserConstants extends ModelConstants{

	
	/**
	 * NAME also serves as TABLE_NAME, and JSON_KEY_USER has the same text, "user".
	 */
	public final static String NAME = "user";
	/**
	 * Paths are relative and have no leading slash, so the base URL must end with one; each
	 * placeholder here must match, character for character, the PRARM_ or PARAM_ constant its
	 * builder replaces.
	 */
	private final static String CLOUD_CODE_USER_INFO = "users/:user";
	private final static String CLOUD_CODE_GET_ME = "users/getMe";
	private final static String CLOUD_CODE_GET_CREATOR_INFO = "users/:user/info";
	/**
	 * Filled with the installation id in getUninstallationUrl.
	 */
	public static final String PARAM_INSTALLATION_ID = ":installation";
	private final static String CLOUD_CODE_INSTALLTION = "installations";
	private final static String CLOUD_CODE_UNINSTALLTION = "installations/:installation";
	private final static String CLOUD_CODE_SWITCH_CURRENT_HOUSE = "users/switchCurrentHouse";
	private final static String CLOUD_CODE_LEAVE_HOUSE = "users/:user/leaveHouse/:houseId";
	private final static String CLOUD_CODE_USER_LOGIN = "users/login";
	private final static String CLOUD_CODE_USER_LOGOUT = "users/logout";
	private final static String CLOUD_CODE_PRIVATE_MESSAGES = "users/privateMessages";
	private final static String CLOUD_CODE_REVIEW_LOGS = "reviewLogs";
	private final static String CLOUD_CODE_GUIDE_INFO = "users/guideInfo";
	private final static String CLOUD_CODE_REGISTER = "users/guest";
	private final static String CLOUD_CODE_USER_AVATARS = "userAvatars";
	private final static String CLOUD_CODE_GET_USERS_PERSONAL_BARCODE = "users/personalMailBarcode";


	/**
	 * If a template stops containing this exact text, the URL keeps the raw placeholder, because
	 * String.replace does nothing when the target is absent.
	 */
	public static final String PRARM_ID = ":user";
	public static final String PRARM_HOUSE_ID = ":houseId";
	public static final String JSON_KEY_USER = "user";

	/**
	 * Keys User reads for its house array and its current house object.
	 */
	public static final String JSON_KEY_HOUSES = "houses";
	public static final String JSON_KEY_CURRENT_HOUSE = "currentHouse";

	/**
	 * Table and column names. COLUMN_THUMBNAIL and JSON_KEY_THUMBNAIL share the text
	 * portraitImage, the key under which User reads and writes the portrait.
	 */
	public final static String TABLE_NAME = NAME;
	public final static String ID = "userId";
	public final static String COLUMN_USERNAME = "username";
	public final static String COLUMN_NICKNAME = "nickname";
	public final static String COLUMN_FULLNAME = "fullname";
	public final static String COLUMN_THUMBNAIL = "portraitImage";
	public final static String COLUMN_FAVORITE_STORE = "favoriteStores";
	
	/**
	 * Device detail parameter names; android is the only device type value given here.
	 */
	public static final String PARAM_OS_VERSION = "osVersion";
	public static final String PARAM_APP_VERSION = "appVersion";
	public static final String PARAM_DEVICE_MODEL = "deviceModel";
	public static final String PARAM_DEVICE_TYPE = "deviceType";
	public static final String PARAM_DEVICE_TYPE_VALUE = "android";

	public final static String JSON_KEY_APP_VERSION = "appVersion";
	public final static String JSON_KEY_DEVICE_TOKEN = "deviceToken";
	public final static String JSON_KEY_DEVICE_TYPE = "deviceType";
	/**
	 * Uses the capitalised spelling, unlike the camel-case keys around it.
	 */
	public final static String JSON_KEY_AUTHORIZATION = "Authorization";
	public final static String JSON_KEY_USER_ID = "userId";
	public final static String JSON_KEY_HOUSE_ID = "houseId";
	public final static String JSON_KEY_TOKEN = "token";
	public final static String JSON_KEY_THUMBNAIL = "portraitImage";
	public final static String JSON_KEY_SETTING = "setting";
	public final static String JSON_KEY_COLUMN_FAVORITE_STORE = "favoriteStores";
	public final static String JSON_KEY_USERNAME = "username";
	public final static String JSON_KEY_NICKNAME = "nickname";
	public final static String JSON_KEY_FULLNAME = "fullname";
	public final static String JSON_KEY_PASSWORD = "password";
	public final static String JSON_KEY_PASSWORD_OLD = "passwordOld";
	public final static String JSON_KEY_EMAIL = "email";
	public final static String JSON_KEY_PHONE = "phone";
	public final static String JSON_KEY_DESCRIPTION = "description";
	public final static String JSON_KEY_IS_VERIFIED = "isVerified";
	public final static String JSON_KEY_IS_PHONE_VERIFIED = "isPhoneVerified";
	public final static String JSON_KEY_VERIFIED_CODE = "verifiedCode";
	public final static String JSON_KEY_FULL_CONTACT_ADDRESS = "fullContactAddress";
	public final static String JSON_KEY_PORTRAITIMAGE_ID = "portraitImageId";
	public final static String JSON_KEY_FAMILY_ID = "familyId";
	public final static String JSON_KEY_PUSH = "push";
	public final static String JSON_KEY_ROLES = "roles";
	public final static String JSON_KEY_PERMISSIONS = "permissions";
	/**
	 * User reads this key and the next two from inside the nested setting object, not from the top
	 * level of the user JSON.
	 */
	public final static String JSON_KEY_IS_TAKE_MAIL_IN_PERSON = "isTakeMailInPerson";
	public final static String JSON_KEY_IS_NOTIFY_DEPOSIT_SENDER_IN_PERSON = "isNotifyDepositSenderInPerson";
	public final static String JSON_KEY_NORVALIO_EVENT_NOTICE_MODE = "norvalioEventNoticeMode";
	public final static String JSON_KEY_EVENT = "event";
	public final static String JSON_KEY_ESTATE = "estate";
	/**
	 * User reads coins and contributions as strings and parses them to ints, but reads
	 * contributionRank directly as an int.
	 */
	public final static String JSON_KEY_COINS = "coins";
	public final static String JSON_KEY_CONTRIBUTIONS = "contributions";
	public final static String JSON_KEY_CONTRIBUTIONS_RANK = "contributionRank";
	public final static String JSON_KEY_IS_USE_COMMUNITY = "isUseCommunity";
	public final static String JSON_KEY_CONTACT_ADDRESS = "contactAddress";
	public final static String JSON_KEY_COOP_STORE_INFO = "coopStoreInfos";
	public final static String JSON_KEY_ESTATE_STATUS = "estateStatus";
	public final static String JSON_KEY_SY_RELATION = "syRelation";
	public final static String JSON_KEY_FAVORITE_COOP_STORE_PROMO = "favoriteCoopStorePromo";
	public final static String JSON_KEY_CAN_REVIEW = "canReview";
	public final static String JSON_KEY_COMMENT = "comment";
	public final static String JSON_KEY_OFFICIAL_EVENT = "officialEvent";
	public final static String JSON_KEY_POST_COMMENT = "postComment";
	public final static String JSON_KEY_POST_REACTION = "postReaction";
	public final static String JSON_KEY_POST_RECOMMENDATION = "postRecommendation";
	public final static String JSON_KEY_PROMOTION = "promotion";
	public final static String JSON_KEY_REMAIN_CHANGE = "remainChange";
	public final static String JSON_KEY_NORVALIO_STORE_CODE = "norvalioStoreCode";
	public final static String JSON_KEY_STAR = "star";
	public final static String JSON_KEY_VILLAGE_POST = "villagePost";

	public final static String COMMUNITY_APP = "communityApp";

	public final static String JSON_KEY_LOGIN_TARGET = "loginTarget";

	public final static String SENDER = "sender";
	public final static String SENDER_ID = "senderId";
	public final static String RECEIVER = "receiver";
	public final static String RECEIVER_ID = "receiverId";

	public final static String CREATOR_ID = "creatorId";
	public final static String OFFICER_ID = "officerId";
	public final static String OFFICER = "officer";
	public final static String CREATOR = "creator";

	/**
	 * Role names; User keeps roles as plain strings, so these values are compared by exact text.
	 */
	public final static String ROLE_RESIDENT = "resident";
	public final static String ROLE_ADMIN = "admin";
	public final static String ROLE_MODERATOR = "moderator";

	/**
	 * Two distinct int codes, 0 and 1, for the kind of switch.
	 */
	public static final int SWITCH_TYPE_FAMILY = 0;
	public static final int SWITCH_TYPE_HOUSE = 1;

	/**
	 * Plain concatenation; for example, a base ending in "/api/" gives ".../api/users/login".
	 */
	public static String getLoginUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_USER_LOGIN;
	}

	public static String getLogoutUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_USER_LOGOUT;
	}

	public static String getGetMeUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_ME;
	}

	public static String getRegister() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_REGISTER;
	}

	/**
	 * Replaces :user with id; for example, id u42 gives base + users/u42.
	 */
	public static String getUpdateUserUrl(String id) {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_USER_INFO.replace(PRARM_ID, id);
	}
	 public static String getPrivateMessagesUrl(){
		 return ServiceConstants.getBaseUrl() + CLOUD_CODE_PRIVATE_MESSAGES;
	 }
	 public static String getReviewLogs(){
		 return ServiceConstants.getBaseUrl() + CLOUD_CODE_REVIEW_LOGS;
	 }
	 
	public static String getInstallationUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_INSTALLTION;
	}

	/**
	 * Replaces :installation; for example, id i7 gives base + installations/i7.
	 */
	public static String getUninstallationUrl(String installationId) {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_UNINSTALLTION.replace(PARAM_INSTALLATION_ID, installationId);
	}

	/**
	 * Replaces :user first, then :houseId; for userId u1 and houseId h2, the result is base +
	 * users/u1/leaveHouse/h2.
	 */
	public static String getLeaveHouseUrl(String userId, String houseId) {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_LEAVE_HOUSE.replace(PRARM_ID, userId).replace(PRARM_HOUSE_ID, houseId);
	}

	public static String getSwitchHouseUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_SWITCH_CURRENT_HOUSE;
	}

	public static String getUserAvatars() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_USER_AVATARS;
	}

	public static String getPersonalMailBarcode(){
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_USERS_PERSONAL_BARCODE;
	}

	/**
	 * Fills users/:user/info with the given user id.
	 */
	public static String getCreatorInfoUrl(String userId) {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_CREATOR_INFO.replace(PRARM_ID, userId);
	}

	public static String getGuideInfoUrl() {
		return ServiceConstants.getBaseUrl() + CLOUD_CODE_GUIDE_INFO;
	}

	/**
	 * The value InvalidToken differs from the constant's name, while the broadcast and preference
	 * constants below use their own names as values.
	 */
	public final static String ERROR_TYPE_TOKEN_INVALID = "InvalidToken";
	public final static String BROADCAST_USER_UPDATE_INFO = "BROADCAST_USER_UPDATE_INFO";
	public final static String BROADCAST_USER_UPLOAD_IMAGE = "BROADCAST_USER_UPLOAD_IMAGE";
	public final static String BROADCAST_USER_UPLOAD_IMAGE_SUCCESS = "BROADCAST_USER_UPLOAD_IMAGE_SUCCESS";

	public static final String PREF_LOGIN_ACCOUNT = "PREF_LOGIN_ACCOUNT";
	public static final String PREF_LOGIN_PASSWORD = "PREF_LOGIN_PASSWORD";

	/**
	 * These match the values read into User's norvalioEventNoticeMode. Its default of 0 equals
	 * EVENT_NOTICE_SMS.
	 */
	public static final int EVENT_NOTICE_SMS = 0;
	public static final int EVENT_NOTICE_FCM = 1;


}
