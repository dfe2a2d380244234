/*
 * Holds the routing instruction carried by a push notification or deep link: a Type, a target
 * Page, an Action, and a free-form param JSON object whose keys come from
 * NotificationDataConstants. An instance can be built from a notification JSON payload, from
 * explicit values or from a Parcel. An instance can also be filled by setDataFromDeepLink, which
 * parses the URI path and builds param through getParam. The many typed getters read from param
 * and catch every failure, returning an empty string, null or a per-flag default, so those getters
 * never throw. Parcel support writes enum ordinals plus param as text and rebuilds both in the
 * same order.
 */
package com.norladex.cloudCommunity.model.notification;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.norladex.cloudCommunity.model.user.LoginUser;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationData implements Parcelable {

    /**
     * Each field starts at none or an empty object, so any part missing from a payload stays in a
     * neutral state; isDoNoting relies on the three none defaults.
     */
    private NotificationDataEnums.Type type = NotificationDataEnums.Type.none;
    private NotificationDataEnums.Page page = NotificationDataEnums.Page.none;
    private NotificationDataEnums.Action action = NotificationDataEnums.Action.none;
    private JSONObject param = new JSONObject();

    /**
     * Stores the given references as is, including the caller's JSONObject, so later setUrl calls
     * write into that same object.
     */
    public NotificationData(NotificationDataEnums.Type type, NotificationDataEnums.Page page,
                            NotificationDataEnums.Action action, JSONObject param) {
        this.type = type;
        this.page = page;
        this.action = action;
        this.param = param;
    }

    /**
     * Parses each of the four top-level keys in its own try block, so a bad or missing value only
     * leaves that one field at its default. For example {"page":"post","action":"Share"} yields
     * page post but action none, because valueOf is case-sensitive.
     */
    public NotificationData(JSONObject json) {
        try {
            this.type = NotificationDataEnums.Type.valueOf(json.getString(NotificationDataConstants.JSON_KEY_TYPE));
        } catch (Exception e) {
        }
        try {
            this.page = NotificationDataEnums.Page.valueOf(json.getString(NotificationDataConstants.JSON_KEY_PAGE));
        } catch (Exception e) {
        }
        try {
            this.action = NotificationDataEnums.Action.valueOf(json.getString(NotificationDataConstants.JSON_KEY_ACTION));
        } catch (Exception e) {
        }
        try {
            this.param = json.getJSONObject(NotificationDataConstants.JSON_KEY_PARAM);
        } catch (Exception e) {
        }
    }

    /**
     * Empty instance with every enum at none and an empty param; the deserializer uses it as its
     * fallback.
     */
    public NotificationData() {
    }

    public NotificationDataEnums.Page getPage() {
        return page;
    }


    public NotificationDataEnums.Action getAction() {
        return action;
    }

    /**
     * True only when type, page and action are all none, meaning the payload carried no routing at
     * all; param is not consulted.
     */
    public boolean isDoNoting() {
        return getAction().equals(NotificationDataEnums.Action.none)
                && getPage().equals(NotificationDataEnums.Page.none)
                && getType().equals(NotificationDataEnums.Type.none);
    }

    /**
     * Unlike the other string getters, returns null rather than an empty string when the key is
     * missing or any step throws, including the LoginUser lookup. An empty houseId is replaced by
     * the current house's objectId, so "" in the payload means the current house.
     */
    public String getHouseId() {
        try {
            String id = param.getString(NotificationDataConstants.JSON_KEY_HOUSE_ID);
            if (id.isEmpty()) {
                id = LoginUser.getInstance().getCurrentHouse().getObjectId();
            }
            return id;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an empty string when the key is missing; every later string getter in this class
     * follows the same rule.
     */
    public String getEventId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_EVENT_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getBannerId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_BANNER_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getHouseholdServiceId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_HOUSEHOLD_SERVICE_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getResidentCommitteeServiceId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_RESIDENT_COMMITTEE_SERVICE_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getMessage() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_MESSAGE);
        } catch (Exception e) {
            return "";
        }
    }

    public String getUrl() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_URL);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes into the current param object; a failed put is ignored, leaving any earlier url in
     * place.
     */
    public void setUrl(String url) {
        try {
            param.put(NotificationDataConstants.JSON_KEY_URL, url);
        } catch (Exception ignored) {
        }
    }

    /**
     * Defaults to true when the flag is absent or unreadable, so login is required unless the
     * payload explicitly says otherwise; addressRequired and useWebview default the same way,
     * while the event-register dialog flag defaults to false.
     */
    public boolean shouldLogin() {
        try {
            return param.getBoolean(NotificationDataConstants.JSON_KEY_LOGIN_REQUIRED);
        } catch (Exception e) {
            return true;
        }
    }

    public boolean addressRequired() {
        try {
            return param.getBoolean(NotificationDataConstants.JSON_KEY_ADDRESS_REQUIRED);
        } catch (Exception e) {
            return true;
        }
    }

    public boolean shouldShowDialogBeforeLeavingEventRegister() {
        try {
            return param.getBoolean(NotificationDataConstants.JSON_KEY_REGISTER_VIA_EVENT_CHECK);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean useWebview() {
        try {
            return param.getBoolean(NotificationDataConstants.JSON_KEY_USE_WEBVIEW);
        } catch (Exception e) {
            return true;
        }
    }

    public NotificationDataEnums.Type getType() {
        return type;
    }

    /**
     * Omits type; only page, action and param appear.
     */
    @Override
    public String toString() {
        String str = "Page=" + page + ","
                + "action=" + action + ","
                + "params=" + param.toString();

        return str;
    }

    public String getPostId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_POST_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Generic accessor for keys without a dedicated getter, with the same empty-string fallback.
     */
    public String getString(String key) {
        try {
            return param.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public String getCommunityCode() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_COMMUNITY_CODE);
        } catch (Exception e) {
            return "";
        }
    }

    public String getProductId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_PRODUCT_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getPaymentRewardServiceId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_PAYMENT_REWARD_SERVICE_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Rebuilds page, action and param from the URI path segments, leaving type untouched. The
     * first segment names the Page. A post link has the form /post/{postId}/{action} and a payment
     * link has the form /payment/{action}. Every other page uses /{page}/{target}/{action}, with
     * the target handed to getParam. For example /home/42/openEvent?norvalioOfficeCode=A1 gives
     * page home, action openEvent and param {eventId:42, norvalioOfficeCode:A1}.
     */
    public void setDataFromDeepLink(Uri uri) {
        JSONObject jsonParams = new JSONObject();
        NotificationDataEnums.Page page;
        NotificationDataEnums.Action action = NotificationDataEnums.Action.none;
        try {
            // No segments or an unknown first segment gives notDeepLink, and that value still goes
            // through the generic branch below.
            page = NotificationDataEnums.Page.valueOf(uri.getPathSegments().toArray(new String[0])[0]);
        } catch (Exception e) {
            page = NotificationDataEnums.Page.notDeepLink;
        }
        // Any failure here, such as too few segments or an unknown action name, keeps action at
        // none. For post the postId may already be stored before the action lookup fails. For the
        // generic branch param stays empty, because getParam's result is only assigned when it
        // succeeds.
        try {
            if (page.equals(NotificationDataEnums.Page.post)) {
                jsonParams.put(NotificationDataConstants.JSON_KEY_POST_ID, uri.getPathSegments().toArray(new String[0])[1]);
                action = getAction(uri.getPathSegments().toArray(new String[0])[2]);
            } else if (page.equals(NotificationDataEnums.Page.payment)) {
                action = getAction(uri.getPathSegments().toArray(new String[0])[1]);
            } else {
                action = getAction(uri.getPathSegments().toArray(new String[0])[2]);
                jsonParams = getParam(action, uri.getPathSegments().toArray(new String[0])[1], uri);
            }
        } catch (Exception e) {
        }

        // Assigned after parsing, so the previous values are replaced even when nothing could be
        // parsed.
        this.param = jsonParams;
        this.page = page;
        this.action = action;
    }

    /**
     * Builds the param object for one action from the path target and query string; actions
     * without a case, such as none, send, share and register, give an empty object.
     */
    public JSONObject getParam(NotificationDataEnums.Action action, String actionTarget, Uri uri) throws JSONException {
        JSONObject value = new JSONObject();
        switch (action) {
            case openService:
                value.put(NotificationDataConstants.JSON_KEY_APP_ICON_SETTING_ID, actionTarget);
                break;
            case openUrl:
                value.put(NotificationDataConstants.JSON_KEY_URL, uri.getQueryParameter(NotificationDataConstants.JSON_KEY_URL));
                // loginRequired and addressRequired default to true when the query parameter is
                // absent. When present, Boolean.parseBoolean accepts only a case-insensitive
                // "true", so loginRequired=1 becomes false.
                value.put(NotificationDataConstants.JSON_KEY_LOGIN_REQUIRED, uri.getQueryParameter(NotificationDataConstants.JSON_KEY_LOGIN_REQUIRED) != null ? Boolean.parseBoolean(uri.getQueryParameter(NotificationDataConstants.JSON_KEY_LOGIN_REQUIRED)) : true);
                value.put(NotificationDataConstants.JSON_KEY_ADDRESS_REQUIRED, uri.getQueryParameter(NotificationDataConstants.JSON_KEY_ADDRESS_REQUIRED) != null ? Boolean.parseBoolean(uri.getQueryParameter(NotificationDataConstants.JSON_KEY_ADDRESS_REQUIRED)) : true);
                // registerViaEventCheck defaults to false when absent. When present,
                // getBooleanQueryParameter treats "false" and "0" as false and any other value as
                // true, so registerViaEventCheck=1 becomes true, unlike the two flags above.
                value.put(NotificationDataConstants.JSON_KEY_REGISTER_VIA_EVENT_CHECK, uri.getQueryParameter(NotificationDataConstants.JSON_KEY_REGISTER_VIA_EVENT_CHECK) != null ? uri.getBooleanQueryParameter(NotificationDataConstants.JSON_KEY_REGISTER_VIA_EVENT_CHECK, false) : false);
                break;
            case openBanner:
                value.put(NotificationDataConstants.JSON_KEY_BANNER_ID, actionTarget);
                break;
            case openHouseholdService:
                value.put(NotificationDataConstants.JSON_KEY_HOUSEHOLD_SERVICE_ID, actionTarget);
                break;
            // Both actions store the target under eventId; the office code is copied only when the
            // link carries it.
            case openEvent:
            case openActivity:
                value.put(NotificationDataConstants.JSON_KEY_EVENT_ID, actionTarget);
                String norvalioOfficeCode = uri.getQueryParameter(NotificationDataConstants.JSON_KEY_NORVALIO_OFFICE_CODE);
                if (norvalioOfficeCode != null){
                    value.put(NotificationDataConstants.JSON_KEY_NORVALIO_OFFICE_CODE, norvalioOfficeCode);
                }
                break;
            case openProduct:
                value.put(NotificationDataConstants.JSON_KEY_PRODUCT_ID, actionTarget);
                break;
            case openPaymentRewardService:
                value.put(NotificationDataConstants.JSON_KEY_PAYMENT_REWARD_SERVICE_ID, actionTarget);
                break;
            // These three actions share the communityCode key for their target.
            case openPaymentRecords:
            case paymentBonus:
            case FillCommunityCode:
                value.put(NotificationDataConstants.JSON_KEY_COMMUNITY_CODE, actionTarget);
                break;
            case openResidentCommitteeService:
                value.put(NotificationDataConstants.JSON_KEY_RESIDENT_COMMITTEE_SERVICE_ID, actionTarget);
                break;
        }
        return value;
    }

    /**
     * Exact, case-sensitive match on the constant name; an unknown name throws
     * IllegalArgumentException, which setDataFromDeepLink catches.
     */
    private NotificationDataEnums.Action getAction(String action) {
        return NotificationDataEnums.Action.valueOf(action);
    }

    public String getParentCommentId() {
        try {
            return param.getString(NotificationDataConstants.JSON_KEY_PARENT_COMMENT_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppIconSettingId() {
        try {
            return this.param.getString(NotificationDataConstants.JSON_KEY_APP_ICON_SETTING_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getQRCodeParamStr() {
        try {
            return this.param.getString(NotificationDataConstants.JSON_KEY_STR);
        } catch (Exception e) {
            return "";
        }
    }

    public String getEventCode() {
        try {
            return this.param.getString(NotificationDataConstants.JSON_KEY_EVENT_CODE);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them: three ordinals, where -1 maps to none,
     * then param as JSON text. Unparsable or null text gives an empty object. Ordinals index the
     * enums' declaration order, so both ends must use the same enum definitions.
     */
    protected NotificationData(Parcel in) {
        int tmpType = in.readInt();
        type = tmpType == -1 ? NotificationDataEnums.Type.none : NotificationDataEnums.Type.values()[tmpType];
        int tmpPage = in.readInt();
        page = tmpPage == -1 ? NotificationDataEnums.Page.none : NotificationDataEnums.Page.values()[tmpPage];
        int tmpAction = in.readInt();
        action = tmpAction == -1 ? NotificationDataEnums.Action.none : NotificationDataEnums.Action.values()[tmpAction];
        try {
            param = new JSONObject(in.readString());
        } catch (Exception e) {
            param = new JSONObject();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as -1 so the reading constructor can map it back to none.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.page == null ? -1 : this.page.ordinal());
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
        dest.writeString(param.toString());
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; delegates to the Parcel constructor.
     */
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
