/*
 * Builds a user model from a server JSON object and keeps that object in the public data field,
 * next to typed copies of its values. The JSON constructor reads each key in its own try block, so
 * a missing or malformed key leaves only that field at its default and the other reads still run.
 * String and flag setters write their changes back into data. Nested values become House,
 * Permission, StoreInfo and ContactAddress objects through their own JSON constructors, estate
 * status and sy relation are read with Moshi, and the setting object is read with Gson. After
 * parsing, the object id is given to Crashlytics as the user id.
 */
package com.norladex.cloudCommunity.model.user;

import static com.norladex.cloudCommunity.model.user.UserConstants.*;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.model.Address.ContactAddress;
import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.SyRelation;
import com.norladex.cloudCommunity.model.achievement.PointsLogHelper;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.cooperativeStore.storeInfo.StoreInfo;
import com.norladex.cloudCommunity.model.estateStatus.EstateStatus;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.permission.Permission;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class User extends BaseModel implements Serializable {

    private static final long serialVersionUID = -9119424676485668829L;

    /**
     * Raw JSON the fields came from; most setters put their new values back here, so toString
     * shows edits made through them.
     */
    public JSONObject data = new JSONObject();
    private String username = "";
    private String nickname = "";
    private String fullname = "";
    private String phone = "";
    private String email = "";
    private String description = "";
    private String fullContactAddress = "";
    private ContactAddress contactAddress = new ContactAddress();
    private FileObject portraitImage = new FileObject();
    private ArrayList<House> houses = new ArrayList<>();
    /**
     * Current house; it stays an empty House when the currentHouse key is absent or cannot be
     * parsed, and isCurrentHouseValid and isCurrentCommunityValid test it.
     */
    private House curreuntHouse = new House();
    private ArrayList<String> roles = new ArrayList<String>();
    private ArrayList<Permission> permissions = new ArrayList<Permission>();
    private boolean isPhoneVerified = false;
    private boolean isTakeMailInPerson = false;
    private boolean isNotifyDepositSenderInPerson = false;
    private int norvalioEventNoticeMode = 0;
    private int coins = 0;
    private int contributions = 0;
    /**
     * Starts one above PointsLogHelper.RANK_UPPER_LIMIT and keeps that value whenever
     * contributionRank is missing or not an int.
     */
    private int contributionRank = PointsLogHelper.RANK_UPPER_LIMIT + 1;


    // Raw values as received, kept alongside the parsed ints
    private String coinsStr = "";
    private String contributionsStr = "";


    private EstateStatus estateStatus = new EstateStatus();
    private SyRelation syRelation = new SyRelation();
    private ArrayList<StoreInfo> coopStoreInfos = new ArrayList<>();
    /**
     * Public and null until the Gson step in the JSON constructor succeeds; the no-argument
     * constructor and any failed parse leave it null, so getSetting can return null.
     */
    public Setting setting;

    public User(JSONObject dataObject) {
        super(dataObject);

        // Keeps the caller's object itself, not a copy, so later setter writes also change the
        // JSONObject the caller passed in.
        data = dataObject;

        try {
            username = data.getString(JSON_KEY_USERNAME);
        } catch (Exception e) {
            username = "";
        }
        try {
            fullname = data.getString(JSON_KEY_FULLNAME);
        } catch (Exception e) {
            fullname = "";
        }
        try {
            nickname = data.getString(JSON_KEY_NICKNAME);
        } catch (Exception e) {
            nickname = "";
        }
        try {
            email = data.getString(JSON_KEY_EMAIL);
        } catch (Exception e) {
            email = "";
        }
        try {
            description = data.getString(JSON_KEY_DESCRIPTION);
        } catch (Exception e) {
            description = "";
        }
        try {
            fullContactAddress = data.getString(JSON_KEY_FULL_CONTACT_ADDRESS);
        } catch (Exception e) {
            fullContactAddress = "";
        }

        try {
            phone = data.getString(JSON_KEY_PHONE);
            // A literal "null" text is treated as no phone; if the key is absent, phone keeps its
            // empty default.
            if (phone.equals("null")) {
                phone = "";
            }
        } catch (Exception e) {

        }
        try {
            isPhoneVerified = data.getBoolean(JSON_KEY_IS_PHONE_VERIFIED);
        } catch (Exception e) {

        }
        try {
            JSONObject fileObject = data.getJSONObject(JSON_KEY_THUMBNAIL);
            if (fileObject != null) {
                portraitImage = new FileObject(fileObject);
            }
        } catch (Exception e) {

        }
        try {
            // The inner catch stops the loop at the first bad element but keeps the houses already
            // added; for example, if the third element is not an object, two houses remain.
            if (data.has(JSON_KEY_HOUSES)) {
                try {
                    JSONArray relArray = data.getJSONArray(JSON_KEY_HOUSES);
                    if (relArray != null) {
                        for (int i = 0; i < relArray.length(); i++) {
                            houses.add(new House(relArray.getJSONObject(i)));
                        }
                    }
                } catch (JSONException e) {
                }
            }
        } catch (Throwable th) {

        }
        try {
            JSONObject fileObject = data.getJSONObject(JSON_KEY_CURRENT_HOUSE);
            curreuntHouse = new House(fileObject);
        } catch (Exception e) {

        }

        try {
            // Roles go straight into the field, so a failure part way through keeps those already
            // added.
            JSONArray rels = data.getJSONArray(JSON_KEY_ROLES);
            for (int i = 0; i < rels.length(); i++) {
                roles.add(rels.getString(i));
            }
        } catch (Exception e) {
        }

        try {
            JSONArray perms = data.getJSONArray(JSON_KEY_PERMISSIONS);
            Logger.d("User: permissions: " + perms.toString());
            // Permissions are collected in a local list and replace the field only after every
            // element parses, so one bad entry leaves the list empty rather than partial.
            ArrayList<Permission> ps = new ArrayList<Permission>();
            for (int i = 0; i < perms.length(); i++) {
                ps.add(new Permission(perms.getJSONObject(i)));
            }
            this.permissions = ps;
            Logger.d("User: permissions: " + permissions.toString());
        } catch (Exception e) {
        }

        try {
            // These three values sit inside the nested setting object; each is fetched in its own
            // try block, so one missing key leaves the other two unaffected.
            isTakeMailInPerson = data.getJSONObject(JSON_KEY_SETTING).getBoolean(JSON_KEY_IS_TAKE_MAIL_IN_PERSON);
        } catch (Exception e) {

        }

        try {
            isNotifyDepositSenderInPerson = data.getJSONObject(JSON_KEY_SETTING).getBoolean(JSON_KEY_IS_NOTIFY_DEPOSIT_SENDER_IN_PERSON);
        } catch (Exception e) {

        }

        try {
            norvalioEventNoticeMode = data.getJSONObject(JSON_KEY_SETTING).getInt(JSON_KEY_NORVALIO_EVENT_NOTICE_MODE);
        } catch (Exception e) {

        }

        try {
            // coinsStr is set before parsing. If the key is absent, coins stays 0 and coinsStr
            // stays empty. If the text is not an int, such as "abc" or "3000000000", which
            // overflows int, the text is kept but coins becomes Integer.MAX_VALUE.
            coinsStr = data.getString(JSON_KEY_COINS);
            coins = Integer.parseInt(coinsStr);
        } catch (NumberFormatException nfe) {
            coins = Integer.MAX_VALUE;
        } catch (Exception e) {

        }
        try {
            // Same handling as coins: absent gives 0 and an empty string, while text that is not
            // an int keeps the text and gives Integer.MAX_VALUE.
            contributionsStr = data.getString(JSON_KEY_CONTRIBUTIONS);
            contributions = Integer.parseInt(contributionsStr);
        } catch (NumberFormatException nfe) {
            contributions = Integer.MAX_VALUE;
        } catch (Exception e) {

        }
        try {
            // Read directly as an int, unlike coins and contributions, so there is no raw string
            // copy.
            contributionRank = data.getInt(JSON_KEY_CONTRIBUTIONS_RANK);
        } catch (Exception e) {

        }

        try {
            contactAddress = new ContactAddress(data.getJSONObject(JSON_KEY_CONTACT_ADDRESS));
        } catch (Exception e) {

        }

        try {
            JSONArray coopStoreInfoArray = data.getJSONArray(JSON_KEY_COOP_STORE_INFO);
            for (int i = 0; i < coopStoreInfoArray.length(); i++) {
                coopStoreInfos.add(new StoreInfo(coopStoreInfoArray.getJSONObject(i)));
            }
        } catch (Exception e) {

        }

        try {
            JSONObject statusObj = data.getJSONObject(JSON_KEY_ESTATE_STATUS);
            Moshi moshi = new Moshi.Builder().build();
            // Moshi maps the estateStatus object through its text form; on failure the default
            // EstateStatus is kept.
            estateStatus = moshi.adapter(EstateStatus.class).fromJson(statusObj.toString());
        } catch (Exception e) {

        }

        try {
            Gson gson = new Gson();
            // Gson parses the string form of the setting value into a Setting; any failure leaves
            // setting null, while the three flags above were already read separately.
            setting = gson.fromJson(data.getString(JSON_KEY_SETTING), Setting.class);
        } catch (Exception e) {

        }

        try {
            JSONObject fileObject = data.getJSONObject(JSON_KEY_SY_RELATION);
            Moshi moshi = new Moshi.Builder().build();
            syRelation = moshi.adapter(SyRelation.class).fromJson(fileObject.toString());
        } catch (Exception e) {

        }

        // Runs last, after super(dataObject), and tags later Crashlytics reports with this user's
        // object id.
        FirebaseCrashlytics.getInstance().setUserId(this.getObjectId());
    }

    // raw object
    public User(){
    }

    public int getCoins() {
        return coins;
    }

    public String getCoinsStr() {
        return coinsStr;
    }

    public ContactAddress getContactAddress() {
        return contactAddress;
    }

    public int getContributionRank() {
        return contributionRank;
    }

    public int getContributions() {
        return contributions;
    }

    public String getContributionsStr() {
        return contributionsStr;
    }

    public ArrayList<StoreInfo> getCoopStoreInfos() {
        return coopStoreInfos;
    }

    public House getCurreuntHouse() {
        return curreuntHouse;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public EstateStatus getEstateStatus() {
        return estateStatus;
    }

    public String getFullContactAddress() {
        return fullContactAddress;
    }

    public String getFullname() {
        return fullname;
    }

    /**
     * Returns the list itself, as the other list getters do, so callers that change it change this
     * user.
     */
    public ArrayList<House> getHouses() {
        return houses;
    }

    public String getNickname() {
        return nickname;
    }

    public ArrayList<Permission> getPermissions() {
        return permissions;
    }

    public String getPhone() {
        return phone;
    }

    public FileObject getPortraitImage() {
        return portraitImage;
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    public Setting getSetting() {
        return setting;
    }

    public int getNorvalioEventNoticeMode() {
        return norvalioEventNoticeMode;
    }

    public SyRelation getSyRelation() {
        return syRelation;
    }

    /**
     * Returns the portrait's thumb file, or an empty string when portraitImage is null, which
     * setPortraitImage(null) can cause.
     */
    public String getThumbNail() {
        if (portraitImage != null) {
            return portraitImage.getThumbFile();
        }
        return "";
    }

    public String getUsername() {
        return username;
    }

    /**
     * False when there is no current house, its community is null or the community id is empty;
     * true only when all three checks pass.
     */
    public Boolean isCurrentCommunityValid(){
        if(curreuntHouse == null) return false;

        Community community = curreuntHouse.getCommunity();

        if(community == null) return false;
        else if(community.getObjectId().isEmpty()){
            return false;
        }else{
            return true;
        }
    }

    /**
     * True only for a non-null current house whose object id is non-empty.
     */
    public Boolean isCurrentHouseValid(){
        return (getCurreuntHouse() != null
                        && !getCurreuntHouse().getObjectId().isEmpty());
    }

    public boolean isNotifyDepositSenderInPerson() {
        return isNotifyDepositSenderInPerson;
    }

    /**
     * Needs both the verified flag and a non-empty phone, so setPhone("") makes this false even
     * while the flag is still true.
     */
    public boolean isPhoneVerified() {
        return isPhoneVerified && !phone.isEmpty();
    }

    public boolean isTakeMailInPerson() {
        return isTakeMailInPerson;
    }

    /**
     * A user counts as valid only when its object id is non-empty.
     */
    public boolean isValidUser(){
        if(getObjectId().isEmpty()) return false;
        else return true;
    }

    /**
     * Each such setter updates the field, then mirrors the value into data under the key the
     * constructor reads; a failed put is ignored, leaving the field changed but data unchanged.
     */
    public void setEmail(String _email) {
        this.email = _email;
        try {
            data.put(JSON_KEY_EMAIL, _email);

        } catch (JSONException e) {

        }
    }

    public void setFullname(String _fullname) {
        this.fullname = _fullname;
        try {
            data.put(JSON_KEY_FULLNAME, _fullname);
        } catch (JSONException e) {

        }
    }

    public void setNickname(String _nickname) {
        this.nickname = _nickname;
        try {
            data.put(JSON_KEY_NICKNAME, _nickname);
        } catch (JSONException e) {

        }
    }

    public void setPhone(String _phone) {
        this.phone = _phone;
        try {
            data.put(JSON_KEY_PHONE, _phone);
        } catch (JSONException e) {

        }
    }

    public void setPhoneVerified(boolean phoneVerified) {
        isPhoneVerified = phoneVerified;
        try {
            data.put(JSON_KEY_IS_PHONE_VERIFIED, isPhoneVerified);
        } catch (Exception e) {

        }
    }

    public void setPortraitImage(FileObject portraitImage) {
        this.portraitImage = portraitImage;
        try {
            // Rebuilds the thumbnail JSON from the FileObject's stored string; a null argument or
            // unparsable string is swallowed, so the field changes but data keeps the old
            // thumbnail.
            data.put(JSON_KEY_THUMBNAIL, new JSONObject(portraitImage.jsonObjectString));
        } catch (Exception e) {

        }
    }

    public void setUsername(String _username) {
        // Changes only the field; data keeps the username it was built with.
        this.username = _username;
    }

    /**
     * Builds "user [<data json>]houses {<each house>}". For example, a user from the no-argument
     * constructor gives "user [{}]houses {}".
     */
    public String toString() {
        String str = "user ";
        // data is a public field and can be reassigned to null, so it is checked before use.
        str += (data == null) ? "[ null ]" : "[" + data.toString() + "]";

        str += "houses {";
        if (this.houses != null) {
            for (House h : this.houses) {
                str += h.toString();
            }
        }
        str += "}";

        return str;
    }
}
