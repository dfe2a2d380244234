/*
 * Decides whether the logged-in user may use a feature in the current community and reports the
 * result through a listener. State comes from the LoginUser singleton. Checks run in a fixed
 * order: community validity, then whether the property-management service is open (skipped for
 * names in notCheckServiceOpenList), then the feature's hidden flag (skipped for names in
 * notCheckFeatureOpenList). The first failing check fires its callback and returns, and
 * onHasPermission fires only when every check passes.
 */
package com.norladex.cloudCommunity.model.permission;

import com.norladex.cloudCommunity.model.user.LoginUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import logging.Logger;

public class PermissionChecker {
    //不需要檢查服務是否開通的功能名稱
    public static HashSet<String> notCheckServiceOpenList = new HashSet<>(
            Arrays.asList(PermissionConstants.FEATURENAME_POST,
                    PermissionConstants.FEATURENAME_PRODUCT,
                    PermissionConstants.FEATURENAME_INFO,
                    PermissionConstants.FEATURENAME_NEIGHBOR,
                    PermissionConstants.FEATURENAME_DELIVERY,
                    PermissionConstants.FEATURENAME_GROUPBUY));

    //判斷不需要檢查功能是否開通的名稱
    public static HashSet<String> notCheckFeatureOpenList = new HashSet<>(
            Arrays.asList(PermissionConstants.FEATURENAME_INFO,
                    PermissionConstants.FEATURENAME_NEIGHBOR));

    /**
     * 檢查功能是否有權限，並透過listener回應結果
     */
    public static void checkPermission(String featureName, CheckResultListener listener) {
        //目前社區無效時，不進行任何回應
        if (!LoginUser.getInstance().isCurrentCommunityValid()) {
            // No callback fires at all here, so callers must cope with getting no answer.
            return;
        }

        //若服務管委功能沒有開通，進行提示
        if (!isServiceOpen() && isCheckServiceFeature(featureName)) {
            // Runs before the hidden check, so a closed service wins: "contactWindow", which is in
            // neither set, gets onServiceNotOpen even if it is also hidden.
            listener.onServiceNotOpen();
            return;
        }

        //若功能沒有開通，進行提示
        if (isFeatureHidden(featureName) && isCheckFeatureFeature(featureName)) {
            // "post" skips only the service check and still reaches this one, while
            // "communityInfo" is in both sets and always gets onHasPermission when the community
            // is valid.
            listener.onFeatureNotOpen();
            return;
        }

        //服務管委有開通，且功能也有開通，會進入此
        listener.onHasPermission();
    }

    /**
     * 透過featureName來判斷，此功能是否需要進行功能檢查
     */
    private static Boolean isCheckFeatureFeature(String featureName) {
        // True means the feature is not exempt, so it must pass the hidden check.
        return !notCheckFeatureOpenList.contains(featureName);
    }

    /**
     * 透過featureName來判斷是否需要進行服務檢查
     */
    private static Boolean isCheckServiceFeature(String featureName) {
        return !notCheckServiceOpenList.contains(featureName);
    }

    /**
     * 透過featureName，判斷此功能的狀態
     */
    public static Boolean isFeatureHidden(String featureName) {
        // Delegates to Permission.isFeatureHidden, so a feature missing from the user's list
        // counts as not hidden.
        ArrayList<Permission> permissions = LoginUser.getInstance().getPermissions();
        Logger.d("BaseFeatureFragment: feature: " + featureName);
        Logger.d("BaseFeatureFragment: permissions: " + permissions.toString());
        return Permission.isFeatureHidden(permissions, featureName);
    }

    /***
     * 負責判斷服務功能是否開通
     */
    public static Boolean isServiceOpen() {
        // The result comes straight from LoginUser's flag for the current community.
        return LoginUser.getInstance().getCurrentCommunityPropertyManagement();
    }


    /**
     * 用以作功能檢查的回應
     */
    public interface CheckResultListener {

        /**
         * Exactly one of these three callbacks fires per checkPermission call, unless the
         * community is invalid.
         */
        void onServiceNotOpen();

        void onFeatureNotOpen();

        //當權限都有開通時，交由各功能自訂作使用者動作
        void onHasPermission();
    }
}
