/*
 * Keeps the signed-in session in memory: the User, the bearer token and the current community,
 * with the user and the community also published through state flows. initialize creates the
 * single shared instance and restores it from the JSON stored under LOGINUSER. setUserData parses
 * a User, settles the token, derives the community from the current house, emits both flows,
 * writes the data back to the cache and sets analytics properties. reset clears the in-memory
 * state.
 */
package com.norladex.cloudCommunity.model.user;

import config.AppConfig;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norladex.cloudCommunity.model.Address.ContactAddress;
import com.norladex.cloudCommunity.model.SyRelation;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.cooperativeStore.storeInfo.StoreInfo;
import com.norladex.cloudCommunity.model.estateStatus.EstateStatus;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.permission.Permission;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;
import com.norladex.cloudCommunity.utils.GlobalSets;

import analytics.GaTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class LoginUser implements Serializable {

    public static final String LOGINUSER = "LoginUser";

    /**
     * Set only by initialize. getInstance returns null until initialize has run.
     */
    @Deprecated(since = "請使用DI")
    static LoginUser instance;

    private final LocalCacheHelper localCacheHelper2;
    private final FirebaseAnalytics firebaseAnalytics;

    private LoginUser(LocalCacheHelper localCacheHelper2, FirebaseAnalytics firebaseAnalytics) {
        this.localCacheHelper2 = localCacheHelper2;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * me must stay declared before meFlow, because field initializers run in source order and
     * meFlow takes me as its first value. Any code that replaces me must also call
     * meFlow.setValue.
     */
    private User me = new User();
    public MutableStateFlow<User> meFlow = StateFlowKt.MutableStateFlow(me);

    /**
     * Held without a prefix. getToken adds "Bearer " for the Authorization header, so "abc"
     * becomes "Bearer abc".
     */
    private String token = "";

    private Community currentCommunity = new Community();
    public MutableStateFlow<Community> currentCommunityFlow = StateFlowKt.MutableStateFlow(currentCommunity);

    @Deprecated(since = "請直接使用User")
    public ContactAddress getContactAddress() {
        return me.getContactAddress();
    }

    @Deprecated(since = "請直接使用User")
    public ArrayList<StoreInfo> getCoopStoreInfos() {
        return me.getCoopStoreInfos();
    }

    @Deprecated(since = "請直接使用User")
    public Community getCurrentCommunity() {
        return currentCommunity;
    }

    /**
     * Returns "" for a null community. The next two getters fall back to false and "" in the same
     * way.
     */
    @Deprecated(since = "請直接使用User")
    public String getCurrentCommunityId() {
        if (currentCommunity == null) {
            return "";
        }
        return currentCommunity.getObjectId();
    }

    @Deprecated(since = "請直接使用User")
    public Boolean getCurrentCommunityPropertyManagement() {
        if (currentCommunity == null) {
            return false;
        }
        return currentCommunity.getPropertyManagement();
    }

    @Deprecated(since = "請直接使用User")
    public String getCurrentCommunityTitle() {
        if (currentCommunity == null) {
            return "";
        }
        return currentCommunity.getTitle();
    }

    @Deprecated(since = "請直接使用User")
    public House getCurrentHouse() {
        return me.getCurreuntHouse();
    }

    @Deprecated(since = "請直接使用User")
    public String getDescription() {
        return me.getDescription();
    }

    @Deprecated(since = "請直接使用User")
    public String getEmail() {
        return this.me.getEmail();
    }

    @Deprecated(since = "請直接使用User")
    public EstateStatus getEstateStatus() {
        return me.getEstateStatus();
    }

    @Deprecated(since = "請直接使用User")
    public String getFullContactAddress() {
        return me.getFullContactAddress();
    }

    @Deprecated(since = "請直接使用User")
    public String getFullName() {
        if (this.me != null) {
            return this.me.getFullname();
        }
        return "";
    }

    /**
     * Joins county, district and village with no separator and returns true when any entry of the
     * global set "GLOBAL_SETS_KEY_VILLAGE_POST" contains that key. For example, county "A",
     * district "B" and village "C" give the key "ABC", which matches the entry "xABCy".
     */
    @Deprecated(since = "請直接使用User")
    public boolean getHasPermissionToManageVillagePost() {

        final StringBuilder key = new StringBuilder();

        // eg: key = 臺東縣池上鄉
        final String district = this.getContactAddress().getDistrict();
        // Without a district no key is built and the result is false.
        if (district == null || district.isEmpty()) {
            return false;
        }
        key.append(this.getContactAddress().getCounty());
        key.append(this.getContactAddress().getDistrict());
        key.append(this.getContactAddress().getVillage());
        boolean result = false;
        for (String item : (HashSet<String>) GlobalSets.getInstance().getSet("GLOBAL_SETS_KEY_VILLAGE_POST")) {
            if (item.contains(key.toString())) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Deprecated(since = "請直接使用User")
    public ArrayList<House> getHouseList() {
        return me.getHouses();
    }

    @Deprecated(since = "請直接使用User")
    public String getNickName() {
        return this.me != null ? this.me.getNickname() : "";
    }

    /*
     不含 'Bearer ' 前綴的 token
     */
    public String getNoPrefixToken() {
        return token;
    }

    @Deprecated(since = "請直接使用User")
    public String getObjectId() {
        if (me == null){
            return "";
        }
        return me.getObjectId();
    }

    /**
     * The admin app reads permissions from the user. The other app reads them from the current
     * community and gets an empty list when there is none. Aliases are then appended, so a
     * "resourceReservation" entry also yields a "facilityReservation" entry.
     */
    @Deprecated(since = "請直接使用User")
    public ArrayList<Permission> getPermissions() {
        ArrayList<Permission> permissions = new ArrayList<>();
        if (AppConfig.IS_APP_FOR_ADMIN) {
            permissions = me.getPermissions();
        } else {
            if (getCurrentCommunity() != null) {
                permissions = getCurrentCommunity().getPermissions();
            }
        }
        Logger.d("LoginUser: permissions: " + permissions.toString());

        // resourceReservation 另外以 facilityReservation 加入
        addExceptionPermission(permissions, "resourceReservation", "facilityReservation");

        // community-serviceContact 另外以 contactWindow 加入
        addExceptionPermission(permissions, "community-serviceContact", "contactWindow");

        return permissions;
    }

    // 複製第一個 fromItemId 的權限，改名為 toItemId 後加入清單
    @Deprecated(since = "請直接使用User")
    private void addExceptionPermission(ArrayList<Permission> permissions, String fromItemId, String toItemId) {
        // The break right after add is required: if the for-each went on after adding to the list,
        // its iterator would throw ConcurrentModificationException. If clone fails, the loop moves
        // on to the next matching entry. Nothing is added when no entry matches.
        for (Permission item : permissions) {

            if (item.getFeatureName().equals(fromItemId)) {
                try {
                    Permission cloneItem = (Permission) item.clone();
                    cloneItem.setFeatureName(toItemId);
                    permissions.add(cloneItem);
                } catch (CloneNotSupportedException cloneNotSupportedException) {
                    continue;
                }
                break;
            }
        }
    }

    @Deprecated(since = "請直接使用User")
    public String getPhone() {
        return me.getPhone();
    }

    @Deprecated(since = "請直接使用User")
    public Setting getSetting() {
        return me.getSetting();
    }

    @Deprecated(since = "請直接使用User")
    public SyRelation getSyRelation() {
        return me.getSyRelation();
    }

    @Deprecated(since = "請直接使用User")
    public String getThumbNail() {
        if (me.getPortraitImage() == null) {
            return "";
        }
        return me.getPortraitImage().getThumbFile();
    }

    public String getToken() {
        return "Bearer " + token;
    }

    /**
     * The address is stored as the string from getJSONObjectStr. If any step throws, filling stops
     * and the object keeps only the keys already put.
     */
    @Deprecated(since = "請直接使用User")
    public JSONObject getUserLivingJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", me.getFullname());
            jsonObject.put("phone", me.getPhone());
            jsonObject.put("address", me.getContactAddress().getJSONObjectStr());
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    @Deprecated(since = "請直接使用User")
    public String getUserName() {
        return this.me.getUsername();
    }

    /**
     * Only memory and the two flows change here, and GaTrackHelper.resetCategory is called. The
     * entry under LOGINUSER stays in the cache.
     */
    public void reset() {
        this.token = "";
        this.me = new User();
        meFlow.setValue(me);

        this.currentCommunity = new Community();
        currentCommunityFlow.setValue(this.currentCommunity);

        GaTrackHelper.resetCategory();

    }

    @SuppressWarnings("unused")
    @Deprecated(since = "不要半更新資料")
    public void setCurrentCommunity(Community currentCommunity) {
        this.currentCommunity = currentCommunity;
        currentCommunityFlow.setValue(this.currentCommunity);
    }

    /**
     * This setter and the following ones change the existing User in place. They never call
     * meFlow.setValue, and nothing reaches the cache until storeToPreference runs.
     */
    @Deprecated(since = "不要半更新資料")
    public void setEmail(String email) {
        this.me.setEmail(email);

    }

    /**
     * Writes straight to the cache under "isUseCommunity", the same key that isUseCommunity reads.
     */
    @Deprecated(since = "不要半更新資料")
    public void setIsUseCommunity(boolean isUseCommunity) {
        localCacheHelper2.putBoolean("isUseCommunity", isUseCommunity);
    }

    @Deprecated(since = "不要半更新資料")
    public void setNickName(String nickName) {
        this.me.setNickname(nickName);
    }

    @Deprecated(since = "不要半更新資料")
    public void setPhone(String phone) {
        this.me.setPhone(phone);
    }

    @Deprecated(since = "不要半更新資料")
    public void setPhoneVerified(boolean phoneVerified) {
        this.me.setPhoneVerified(phoneVerified);
    }

    /**
     * If the User constructor throws, the outer catch logs the failure and every field, me
     * included, stays unchanged.
     */
    public void setUserData(JSONObject userJSONObject) {
        try {

            Logger.d("setUserData");

            me = new User(userJSONObject);

            // A JSON object with "token" replaces the held token. One without it gets the held
            // token put into it, so the incoming object carries a token either way.
            if (userJSONObject.has("token")) {
                this.token = userJSONObject.getString("token");
            } else {
                userJSONObject.put("token", this.token);
            }

            Logger.d("setUserData: token: " + (this.token.isEmpty() ? "(empty)" : "(set)"));

            // If the current house or its community cannot be read, the exception is ignored and
            // currentCommunity and its flow keep their previous values.
            try {
                currentCommunity = this.getCurrentHouse().getCommunity();
                currentCommunityFlow.setValue(this.currentCommunity);
            } catch (Exception e) {
            }

            meFlow.setValue(me);

            this.storeToPreference();

            updateUserProperties(me);

        } catch (Exception e) {
            Logger.d("setUserData fail");
        }
    }

    /**
     * Stores the user's data JSON as text under LOGINUSER, or "" when me is null.
     * loadFromPreference reads the same key.
     */
    public void storeToPreference() {
        String userString = "";
        if (this.me != null) {
            userString = this.me.data.toString();
        }
        Logger.d("storeToPreference");

        localCacheHelper2.putString(LOGINUSER, userString);
    }

    /**
     * 把 token 併入 user 物件後更新使用者資料
     *
     * @param userJSONObject 含 "user" 與 "token" 的回應
     */
    public void updateUserDataAndToken(final JSONObject userJSONObject) {
        try {
            Logger.d("loginJSONObject received");
            // For {"user":{...},"token":"t"}, this puts "token":"t" inside the user object before
            // passing it on. If "user" or "token" is missing, the exception is swallowed and
            // nothing changes.
            userJSONObject.getJSONObject("user").put("token", userJSONObject.getString("token"));
            this.setUserData(userJSONObject.getJSONObject("user"));
        } catch (Exception exception) {
        }
    }

    /**
     * user_roles is set to the first role, or to "" when there are none. Any exception, for
     * example when there is no current house, is sent to Crashlytics; properties already set stay
     * set and the remaining ones are skipped.
     */
    public void updateUserProperties(User user) {
        try {
            House house = user.getCurreuntHouse();
            Community community = house.getCommunity();

            firebaseAnalytics.setUserProperty("community_id", community.getObjectId());
            firebaseAnalytics.setUserProperty("community_name", community.getTitle());
            firebaseAnalytics.setUserProperty("user_object_id", user.getObjectId());
            firebaseAnalytics.setUserProperty("norvalio_office_code", user.getSyRelation().getSyOfficeCode());

            ArrayList<String> roleList = user.getRoles();
            String role = roleList.isEmpty() ? "" : roleList.get(0);
            firebaseAnalytics.setUserProperty("user_roles", role);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * If the cached text does not parse as a JSON object, the exception is ignored and the
     * defaults stay in place.
     */
    public void loadFromPreference() {
        try {
            setUserData(new JSONObject(localCacheHelper2.getString(LOGINUSER)));
        } catch (JSONException e) {
        }
    }

    public boolean isUseCommunity() {
        return localCacheHelper2.getBoolean("isUseCommunity");
    }

    @Deprecated(since = "Replace with DI")
    public static LoginUser getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance and loads it from the cache. Later calls return
     * that instance and ignore their arguments. The null check is repeated inside the lock so that
     * two racing first calls create one instance.
     */
    public static LoginUser initialize(LocalCacheHelper localCacheHelper, FirebaseAnalytics firebaseAnalytics) {

        if (instance == null) {
            synchronized (LoginUser.class) {
                if (instance == null){
                    instance = new LoginUser(localCacheHelper, firebaseAnalytics);
                    instance.loadFromPreference();
                }
            }
        }

        return instance;
    }

    @Deprecated(since = "請直接使用User")
    public Boolean isCurrentCommunityValid() {
        return (this.currentCommunity != null) && (!this.currentCommunity.getObjectId().isEmpty());
    }

    @Deprecated(since = "請直接使用User")
    public boolean isPhoneVerified() {
        return this.me.isPhoneVerified();
    }

    /**
     * A user counts as logged in once its objectId is non-empty. isValidUser also requires a
     * verified phone.
     */
    @Deprecated(since = "請直接使用User")
    public boolean isUserLogined() {
        if (me == null){
            return false;
        }
        return !(me.getObjectId().isEmpty());
    }

    @Deprecated(since = "請直接使用User")
    public boolean isValidUser() {
        if (me == null){
            return false;
        }
        if (me.getObjectId().isEmpty()) {
            return false;
        }
        return this.me.isPhoneVerified();
    }

}
