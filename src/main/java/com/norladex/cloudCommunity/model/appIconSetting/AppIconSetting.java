/*
 * Turns one icon-setting JSON object from the server into a mostly read-only model. Each field is
 * read in its own try block, so a missing or wrongly typed key leaves only that field at its
 * default and never stops the rest of the object from being read. The two enums map wire strings
 * to typed values. setFeatureName is the only setter, and the two public fields can also be
 * written directly.
 */
package com.norladex.cloudCommunity.model.appIconSetting;

import com.norladex.cloudCommunity.model.file.FileObject;

import org.json.JSONObject;

public class AppIconSetting {
    public boolean isHomepageVisible;
    public String homepageSubtitle;
    /**
     * The constant names must match the server string exactly, because the constructor converts it
     * with valueOf.
     */
    public enum ConfirmOpenType { no, once, always }
    /**
     * Each constant carries its wire string in value, because "third-party" cannot be a Java
     * identifier; the constructor matches on value, not on the constant name.
     */
    public enum Type {
        feature("feature"),
        thirdParty("third-party");

        public String value;
        Type(String value) {
            this.value = value;
        }
    }

    private String objectId = "";
    private String name = "";
    private String featureName = "";
    private boolean communityExclusive = false;
    private ConfirmOpenType confirmOpen = ConfirmOpenType.no;
    private String confirmText = "";
    private FileObject iconImage;
    private boolean useWebview;
    private boolean isAuthLogin;
    private Type type = Type.feature;
    private boolean isAddressNecessary;

    /**
     * Returns no error to callers. Fields whose keys are absent or unreadable keep the initial
     * values declared above, or false or null where none is declared.
     */
    public AppIconSetting(JSONObject jsonObject) {
        try {
            objectId = jsonObject.getString(AppIconSettingConstants.JSON_KEY_OBJECTID);
        } catch (Exception e) {}
        try {
            name = jsonObject.getString(AppIconSettingConstants.JSON_KEY_NAME);
        } catch (Exception e) {}
        try {
            featureName = jsonObject.getString(AppIconSettingConstants.JSON_KEY_FEATURE_NAME);
        } catch (Exception e) {}
        try {
            communityExclusive = jsonObject.getBoolean(AppIconSettingConstants.JSON_KEY_COMMUNITY_EXCLUSIVE);
        } catch (Exception e) {}
        try {
            // valueOf is case-sensitive and throws on unknown names, so "Always" or "sometimes"
            // leaves confirmOpen at no.
            confirmOpen = ConfirmOpenType.valueOf(jsonObject.getString(AppIconSettingConstants.JSON_KEY_CONFIRM_OPEN));
        } catch (Exception e) {}
        try {
            confirmText = jsonObject.getString(AppIconSettingConstants.JSON_KEY_CONFIRM_TEXT);
        } catch (Exception e) {}
        try {
            // Stays null when the key is missing, so callers of getIconImage must handle null.
            iconImage = new FileObject(jsonObject.getJSONObject(AppIconSettingConstants.JSON_KEY_ICON_IMAGE));
        } catch (Exception e) {}
        try {
            useWebview = jsonObject.getBoolean(AppIconSettingConstants.JSON_KEY_USE_WEBVIEW);
        } catch (Exception e) {}
        try {
            String typeString = jsonObject.getString(AppIconSettingConstants.JSON_KEY_TYPE);
            // A string with no match leaves type at feature; for example "third-party" selects
            // thirdParty, while "thirdParty" keeps feature.
            for (Type t : Type.values()) {
                if (t.value.equals(typeString)) {
                    type = t;
                    break;
                }
            }
        } catch (Exception e) {}

        try {
            isAuthLogin = jsonObject.getBoolean(AppIconSettingConstants.JSON_KEY_IS_AUTH_LOGIN);
        } catch (Exception e) {
            // A missing key or a non-boolean value yields false.
            isAuthLogin = false;
        }
        try {
            isAddressNecessary = jsonObject.getBoolean(AppIconSettingConstants.JSON_KEY_IS_AUTH_CONTACT_ADDRESS);
        } catch (Exception e) {
            isAddressNecessary = false;
        }


        try {
            // These two keys are read as literal strings rather than through
            // AppIconSettingConstants.
            isHomepageVisible = jsonObject.getBoolean("isHomepageVisible");
        } catch (Exception e) {
            isHomepageVisible = false;
        }

        try {
            homepageSubtitle = jsonObject.getString("homepageSubtitle");
        } catch (Exception e) {
            // Unlike the private string fields, which default to "", an absent subtitle is null.
            homepageSubtitle = null;
        }
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public boolean isAddressNecessary() {
        return isAddressNecessary;
    }

    public String getObjectId() {
        return objectId;
    }

    public boolean isAuthLogin() {
        return isAuthLogin;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getFeatureName() {
        return featureName;
    }

    public boolean isCommunityExclusive() {
        return communityExclusive;
    }

    public ConfirmOpenType getConfirmOpen() {
        return confirmOpen;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public FileObject getIconImage() {
        return iconImage;
    }

    public boolean isUseWebview() {
        return useWebview;
    }

}
