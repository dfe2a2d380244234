/*
 * Groups the Type, Page and Action enums that route a notification or deep link. Constant names
 * act as wire values: valueOf matches them case-sensitively against JSON fields and URI path
 * segments, so renaming a constant changes which inputs are recognised. Declaration order also
 * matters, because NotificationData writes ordinals into Parcels. Each enum has a none constant,
 * the default when nothing matched.
 */
package com.norladex.cloudCommunity.model.notification;

public class NotificationDataEnums {

    public enum Type {
        landing,
        deepLink,
        openUrl,
        toast,
        none
    }

    /**
     * 從 Notification 拉開啟後要前往的位置
     */

    public enum Page {
        /**
         * Set when a deep link's first path segment matches no Page.
         */
        notDeepLink,
        none,
        home,
        NewUserRegister,
        post,
        postComment,
        privateMsg,
        payment,
        mail,
        communityAnnouncement,
        vote,
        pushContent,
        giftBox,
        myInfo,
        gasMeter,
        appSetting,
        servicePortal,
        /**
         * 設施預約狀態
         */
        facilityBookingStatus,
        credit,
        activity,
        villagePost,
        /**
         * 家扣兌換
         */
        famiCodeRedemption,

        /**
         * 大樓修繕
         */
        faultRepair,

        /**
         * 團體購買
         */
        groupBuying,
        household,
        paymentList,
        paymentRewardList,
        residentCommittee,
        paymentReward,
        paymentRewardBenefit
    }


    /**
     * 文字對應按鈕功能
     */
    public enum Action {
        /**
         * Default when a payload or link gives no valid action; getParam adds no params for it.
         */
        none,
        FillCommunityCode,
        send,
        share,
        paymentBonus,
        openPaymentRecords,
        openBanner,
        openService,
        openUrl,
        register, openSignUpWithAddress,
        openVillagePost,
        openProduct,
        openHouseholdService,
        openCoopStore,
        openCoopStorePost,
        openEvent,
        openActivity,
        openPaymentRewardService,
        openResidentCommitteeService,
    }
}
