/*
 * Forwards a reward-brand route to RewardBrandDetailActivity, then takes this route off the back
 * stack or finishes the activity.
 */
package com.norladex.cloudCommunity.reward.ui

import android.app.Activity
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

/**
 * The "/reward-brand/{REWARD_BRAND_ID}" destination. The brand's detail (bind, unbind, introduction)
 * is shown by RewardBrandDetailActivity, so this destination opens it with the brand id and leaves
 * the back stack as it was; when it is the graph's only destination, its activity finishes.
 */
@Composable
fun RewardBrandDetailScreen(
    navController: NavController,
    rewardBrandId: String,
) {
    val context = LocalContext.current
    // Keyed on rewardBrandId, the effect runs once per id instead of on every recomposition, so
    // the activity starts once.
    LaunchedEffect(rewardBrandId) {
        context.startActivity(
            Intent(context, RewardBrandDetailActivity::class.java)
                .putExtra(RewardBrandDetailActivity.EXTRA_BRAND_ID, rewardBrandId)
        )
        // Popping first means the user does not return to this blank route.
        if (!navController.popBackStack()) (context as? Activity)?.finish()
    }
}
