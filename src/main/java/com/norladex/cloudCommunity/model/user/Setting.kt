/*
 * Holds a user's push notification switches: one mutable Boolean per notification kind plus an Int
 * mode, all under a single read-only push field.
 */
package com.norladex.cloudCommunity.model.user

data class Setting(
    val push: Push
) {
    data class Push(
        var officialEvent: Boolean,
        var postComment: Boolean,
        var postReaction: Boolean,
        var postRecommendation: Boolean,
        var villagePost: Boolean,
        var estate: Boolean,
        var event: Boolean,
        var promotion: Boolean, // 好康上架通知
        var favoriteCoopStorePromo: Boolean,
        var norvalioEventNoticeMode: Int
    )
}
