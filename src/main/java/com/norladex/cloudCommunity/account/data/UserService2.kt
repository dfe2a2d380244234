/*
 * Sends account and user-profile requests to a remote API and hands the parsed results to
 * callbacks. Most methods build a JSONObject, add an Authorization header from the login user's
 * token, and call an ApiClient async method. The raw response then passes through a
 * ServiceConstants check helper, which splits it into success, data and error code before the
 * caller's callback runs. A successful profile update or me request writes the returned data back
 * into the shared LoginUser, so later reads see the new values. The village list refresh runs as a
 * coroutine in this class's own scope, and a successful house switch starts a GPS lookup that logs
 * an analytics event.
 */
package com.norladex.cloudCommunity.account.data

import android.content.Context
import android.location.Address
import android.os.Build
import analytics.GaTrackHelper
import app.util.ApiClient
import com.google.firebase.iid.FirebaseInstanceId
import com.norladex.cloudCommunity.model.EnvironmentInfo
import com.norladex.cloudCommunity.model.ReportConstants
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation
import com.norladex.cloudCommunity.model.file.FileObject
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.model.user.UserConstants
import com.norladex.cloudCommunity.model.verify.VerifyPhoneConstants
import com.norladex.cloudCommunity.model.villagePost.VillagePostService
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.utils.GlobalSets
import com.norladex.cloudCommunity.utils.LocationHelper
import callback.ResultCallback
import callback.onResult
import callback.StringCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import logging.Logger
import kotlin.coroutines.CoroutineContext

/**
 * LoginUser is the shared state: each authenticated request reads its token when the request is
 * built, and updateUserInfo and getMe overwrite its data. The class is its own CoroutineScope, so
 * launch in updateUserVillageList uses the context defined here.
 */
class UserService2(private val loginUser: LoginUser, private val villagePostService: VillagePostService) : CoroutineScope {
    /**
     * A SupervisorJob keeps running after a child coroutine fails, so a failed village refresh
     * does not stop later launches in this scope.
     */
    private val job: Job = SupervisorJob()
    /**
     * The context is rebuilt on each read as the main dispatcher plus the same job, so launched
     * coroutines start on the Android main thread and all have this job as their parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Sends a PUT to the URL built from the user's objectId with the given params as the body. On
     * success the returned data replaces the local user data before the callback runs. On failure
     * the local user is left unchanged, but the callback is still called with the error code.
     */
    fun updateUserInfo(params: JSONObject?, uiCallback: ResultCallback<in JSONObject>) {
        val headerMap = mapOf("Authorization" to loginUser.token)
        ApiClient.putAsync(UserConstants.getUpdateUserUrl(loginUser.objectId), params, headerMap)
        { requestId, response ->
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                run {
                    //update locally
                    if (success) {
                        // The local store is updated first so that a callback reading loginUser
                        // already sees the new values.
                        loginUser.setUserData(data)
                    }
                    uiCallback.onResult(success, data, errorCode)
                }
            }
        }
    }

    /**
     * Wraps one integer under "setting". For example, key k with value 3 sends {"setting":{"k":3}}
     * through updateUserInfo, so the local user is refreshed the same way on success.
     */
    fun updateUserSettingInt(paramsKey: String, value: Int, uiCallback: ResultCallback<in JSONObject>) {
        var settingObj =JSONObject()
        settingObj.put(paramsKey,value)
        var paramsObj = JSONObject()
        paramsObj.put("setting",settingObj)
        updateUserInfo(paramsObj,uiCallback)

    }
    /**
     * Nests one level deeper than the other setting helpers. Key k with value true becomes
     * {"setting":{"push":{"k":true}}}.
     */
    fun updateUserPushSetting(paramsKey: String, value: Boolean, uiCallback: ResultCallback<in JSONObject>) {
        Logger.d("updateUserPushSetting :" + value)
        var settingObj =JSONObject()
        settingObj.put(paramsKey,value)
        var pushSettingObj = JSONObject()
        pushSettingObj.put("push",settingObj)
        var paramsObj = JSONObject()
        paramsObj.put("setting",pushSettingObj)
        updateUserInfo(paramsObj,uiCallback)

    }

    /**
     * Builds the same shape as updateUserSettingInt, but with a boolean value.
     */
    fun updateUserSettingBoolean(paramsKey: String, value: Boolean, uiCallback: ResultCallback<in JSONObject>) {
        var settingObj =JSONObject()
        settingObj.put(paramsKey,value)
        var paramsObj = JSONObject()
        paramsObj.put("setting",settingObj)
        updateUserInfo(paramsObj,uiCallback)

    }

    /**
     * Fetches the villages for the user's phone and joins each entry's county, district and
     * village with no separator, adding a comma after each entry. For example, entries (A,B,C) and
     * (D,E,F) give "ABC,DEF,", and an empty list gives an empty string. The result is stored in
     * GlobalSets under a fixed key, and no callback reports the outcome.
     */
    fun updateUserVillageList(){
        launch {
            try {
                val re = villagePostService.getVillageList(
                    loginUser.getPhone()
                )
                // A null body ends the coroutine without touching GlobalSets, so any earlier
                // stored value remains.
                val body = re.body() ?: return@launch
                val list = body.list
                // The trailing comma is appended after the last entry too, so the string always
                // ends with a comma unless the list is empty.
                val sb = StringBuilder()
                val listLength = list.size
                for (i in 0 until listLength) {
                    val address = list[i]
                    sb.append(address.county)
                    sb.append(address.district)
                    sb.append(address.village)
                    sb.append(",")
                }
                // The whole joined string is passed as a single item, not one item per village.
                GlobalSets.getInstance()
                    .addItem(
                        "GLOBAL_SETS_KEY_VILLAGE_POST",
                        sb.toString()
                    )

            } catch (throwable: Throwable) {
                // Any throwable from the request or the loop clears the key, so a failed refresh
                // leaves no village value rather than a stale one.
                GlobalSets.getInstance().clearSet("GLOBAL_SETS_KEY_VILLAGE_POST")
            }
        }
    }

    /**
     * Posts an empty body with the current token. The callback gets the raw response and an empty
     * string, without the success check the other methods use. A null callback is allowed, and
     * loginUser is not changed here.
     */
    fun logout(uiCallback: StringCallback?) {
        val params = JSONObject()
        var headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        ApiClient.postWithHeaders(UserConstants.getLogoutUrl(), params, headerMap)
        { requestId, response ->
            uiCallback?.onResult(response, "")
        }
    }

    /**
     * Builds a User from the returned data whether or not the request succeeded, and passes that
     * User to the callback instead of the raw JSON.
     */
    fun getCreatorInfo(communityId: String?, uiCallback: ResultCallback<*>?) {
        val params = JSONObject()
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        ApiClient.getAsync(UserConstants.getCreatorInfoUrl(communityId), params, headerMap)
        { requestId, response ->
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                val user = User(data)
                uiCallback?.onResult(success!!, user, errorCode)
            }
        }
    }

    /**
     * Requests a login with a phone and code, so it sends no Authorization header. If building the
     * JSON throws, the exception is ignored and the request goes out with only the fields added
     * before the failure.
     */
    fun sendVerifyCodeForLogin(phone: String?, code: String?, uiCallback: ResultCallback<*>?) {
        val params = JSONObject()
        try {
            params.put("phone", phone)
            params.put("code", code)
            params.put("loginTarget", "communityApp")
            params.put("envInfo", EnvironmentInfo.getEnvInfo())
            // The utm object is added only when AnalyticsUtils reports that UTM data exists;
            // otherwise the key is left out.
            if (AnalyticsUtils.hasUtm()) params.put("utm", AnalyticsUtils.buildUtmJson())
        } catch (e: JSONException) {
        }

        ApiClient.postWithHeaders(
            VerifyPhoneConstants.getSendVerifyCodeForLoginUrl(),
            params,
            emptyMap<String, String>()
        ) { requestId, response ->
            Logger.d(response)
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                run {
                    uiCallback?.onResult(success!!, data, errorCode)
                }
            }
        }
    }

    /**
     * Passes the checked data straight to the callback without storing it locally.
     */
    fun getGuideInfo(uiCallback: ResultCallback<*>?) {
        val params = JSONObject()
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )

        ApiClient.getAsync(UserConstants.getGuideInfoUrl(), params, headerMap)
        { requestId, response ->
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                Logger.d("getGuideInfo==$response")
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }

    /**
     * Sends app and device details as params on a GET for the current user. As in updateUserInfo,
     * a successful response replaces the local user data before the callback runs.
     */
    fun getMe(uiCallback: ResultCallback<in JSONObject>?) {
        val params = JSONObject()

        // app and device infos sent with the request
        params.put("appVersion", "3.03.0")
        // Build.MODEL and Build.VERSION.RELEASE are read from the running device, and the OS
        // version is prefixed with "Android ".
        params.put("deviceModel", Build.MODEL)
        params.put("deviceType", "android")
        params.put("osVersion", "Android " + Build.VERSION.RELEASE)

        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        ApiClient.getAsync(UserConstants.getGetMeUrl(), params, headerMap)
        { requestId, response ->
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                //update locally
                if (success) {
                    loginUser.setUserData(data)
                }
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }

    /**
     * Uses checkAndGetString, so the callback receives the data as a string instead of a
     * JSONObject.
     */
    fun getPersonalMailBarcode(uiCallback: ResultCallback<in String?>) {
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        ApiClient.getAsync(UserConstants.getPersonalMailBarcode(), JSONObject(), headerMap)
        { requestId, response ->
            ServiceConstants.checkAndGetString(response)
            { success, data, errorCode ->
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }

    /**
     * Reads the response as a JSON array and turns each element's nested "image" object into a
     * FileObject. If the request fails, the callback receives an empty list. If an element lacks
     * "image", the JSONException ends the loop and only the earlier items are kept. For example,
     * in a three-item array where the second item has no image, the list holds one FileObject.
     */
    fun getUserAvatars(uiCallback: ResultCallback<*>?) {
        val params = JSONObject()
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        ApiClient.getAsync(UserConstants.getUserAvatars(), params, headerMap)
        { requestId, response ->

            ServiceConstants.checkAndGetArray(response)
            { success, data, errorCode ->
                val imageObjectList = arrayListOf<FileObject>()
                if (success) {
                    Logger.d("getUserAvatars==$response")
                    try {
                        val total =
                            data!!.length()
                        for (i in 0 until total) {
                            val jsonImg = data.getJSONObject(i).getJSONObject("image")
                            val imageObject = FileObject(jsonImg)
                            imageObjectList.add(imageObject)
                        }
                    } catch (e: JSONException) {
                    }
                }
                uiCallback?.onResult(success, imageObjectList, errorCode)
            }
        }
    }

    /**
     * Posts the device token and app version. The callback receives null when there is no data, an
     * empty string when data exists but objectId cannot be read, and otherwise the objectId.
     */
    fun registerInstallation(
        deviceToken: String?,
        appVersion: String?,
        uiCallback: ResultCallback<in String?>
    ) {
        val headerMap = mapOf(
            "Authorization" to loginUser.token

        )
        val params = JSONObject()
        params.put("deviceType", "android")
        params.put("deviceToken", deviceToken)
        params.put("appVersion", appVersion)

        ApiClient.postWithHeaders(UserConstants.getInstallationUrl(), params, headerMap)
        { requestId, response ->
            Logger.d("installation:$response")
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                run {
                    var installationId: String? = null
                    if (data != null) {
                        // The empty-string default lets a caller tell "data without an id" apart
                        // from "no data at all".
                        installationId = ""
                        try {
                            installationId = data.getString("objectId")
                        } catch (e: Exception) {
                        }
                    }
                    uiCallback.onResult(success, installationId, errorCode)
                }
            }
        }
    }

    /**
     * Asks Firebase for the instance id asynchronously and registers an installation with its
     * token once the task succeeds. The registration result is ignored. Only a success listener is
     * attached, so if the task fails nothing is registered.
     */
    fun registerFirebaseToken() {
        val token = FirebaseInstanceId.getInstance().instanceId
        token.addOnSuccessListener { task ->
            registerInstallation(task!!.token, "3.03.0")
            { success, _, errorCode ->
            }
        }
    }

    /**
     * Sends a DELETE built from the device token. The response is not read and no caller is
     * notified.
     */
    fun unregisterInstallation(deviceToken: String?) {
        val headerMap = mapOf(
            "Authorization" to loginUser.token

        )
        val params = JSONObject()
        ApiClient.deleteAsync(
            UserConstants.getUninstallationUrl(deviceToken),
            params,
            headerMap
        )
        { requestId, response ->
        }
    }

    /**
     * Sends a PUT with an optional note to a URL built from the user's objectId and the house id,
     * and passes the checked result to the callback.
     */
    fun leaveHouse(houseId: String?, note: String?, uiCallback: ResultCallback<*>?) {
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        val params: JSONObject? = JSONObject()
        try {
            params?.put("note", note)
        } catch (e: Exception) {
        }
        ApiClient.putAsync(
            UserConstants.getLeaveHouseUrl(loginUser.objectId, houseId),
            params,
            headerMap
        )
        { requestId, response ->
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }

    /**
     * Registration sends no Authorization header and uses postAsync without headers. It includes
     * the same loginTarget, envInfo and optional utm fields as the login request.
     */
    fun registerUser(name: String?, uiCallback: ResultCallback<in JSONObject>) {
        val params = JSONObject()
        params.put("fullname", name)
        params.put("loginTarget", "communityApp")
        params.put("envInfo", EnvironmentInfo.getEnvInfo())
        if (AnalyticsUtils.hasUtm()) params.put("utm", AnalyticsUtils.buildUtmJson())
        Logger.d("login: userName: " + name)
        ApiClient.postAsync(UserConstants.getRegister(), params)
        { requestId, response ->
            Logger.d(response)
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }

    /**
     * Posts a star rating, a comment and the environment info. A JSONException while building the
     * body is ignored, and the request still goes out.
     */
    fun submitReview(star: Int, review: String?, uiCallback: ResultCallback<in JSONObject>) {
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        val params = JSONObject()
        try {
            params.put("star", star)
            params.put("comment", review)

            val envInfo = EnvironmentInfo.getEnvInfo()
            params.put("envInfo", envInfo)
        } catch (e: JSONException) {
        }

        ApiClient.postWithHeaders(UserConstants.getReviewLogs(), params, headerMap)
        { requestId, response ->
            Logger.d(response)
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                uiCallback?.onResult(
                    success,
                    data,
                    errorCode
                )
            }
        }
    }

    /**
     * Posts the message under "content". An exception while building the body leaves the body
     * empty, and it is still sent.
     */
    fun sendPrivateMessage(message: String?, uiCallback: ResultCallback<in JSONObject>?) {
        val body = JSONObject().apply {
            try {
                put("content", message)
            } catch (e: Exception) {
            }
        }
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        ApiClient.postWithHeaders(UserConstants.getPrivateMessagesUrl(), body, headerMap)
        { requestId, response ->
            Logger.d(response)
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }

    /**
     * Sends the caller-built params unchanged to the feedback URL from ReportConstants.
     */
    fun submitFeedback(params: JSONObject?, uiCallback: ResultCallback<*>) {
        val headerMap = mapOf(
            "Authorization" to loginUser.token
        )
        ApiClient.postWithHeaders(ReportConstants.getUserFeedbacksUrl(), params, headerMap)
        { requestId, response ->
            Logger.d(response)
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }

    /**
     * Does nothing if no last known location exists. Otherwise it reverse-geocodes the coordinates
     * and casts the result to Address. It then builds user properties from the advertising id, the
     * user's validity, the stored delivery location and the new location, and logs a
     * community-switch event. Nothing is logged when the result is null.
     */
    private fun updateLocationFromGps(context: Context) {
        //update user location
        LocationHelper.getLastKnownLatLng(context)?.let { location ->
            GoogleLocationSerivce.getGeoFromGPSByGeocoder(
                context,
                location.latitude,
                location.longitude
            )
            { success, result, error ->
                if (result != null) {
                    val dl = DeliveryLocation(result as Address)
                    val userPropertiesBundle = GaTrackHelper.buildUserPropertiesBundle(
                        AnalyticsUtils.getAaid(context),
                        loginUser.isValidUser,
                        AnalyticsUtils.getDeliveryLocation(),
                        dl
                    )
                    GaTrackHelper.logCommunitySwitch(context, userPropertiesBundle)
                }
            }
        }
    }

    fun switchHouse(context: Context, houseId: String?, houseType: Int, uiCallback: ResultCallback<in JSONObject>?) {
        val params = JSONObject()
        try {
            // A houseType of 1 sends the id as houseId, and any other value sends the same id as
            // familyId. For example, houseType 2 gives {"familyId": id}.
            if (houseType == 1) {
                params.put("houseId", houseId)
            } else {
                params.put("familyId", houseId)
            }
        } catch (e: Exception) {
        }
        val headerMap = HashMap<String, String>().apply {
            put("Authorization", loginUser.token)
        }
        ApiClient.putAsync(UserConstants.getSwitchHouseUrl(), params, headerMap)
        { requestId, response ->
            ServiceConstants.checkAndGetData(response)
            { success, data, errorCode ->
                if (success) {
                    // The location lookup runs only after a successful switch. This method does
                    // not wait for it before calling the callback.
                    updateLocationFromGps(context)
                }
                uiCallback?.onResult(success, data, errorCode)
            }
        }
    }
}
