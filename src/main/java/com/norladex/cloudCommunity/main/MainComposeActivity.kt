/*
 * Hosts the Compose app in one activity that starts at a chosen navigation graph and route. Each
 * companion factory builds an explicit intent that carries a graph name under EXTRA_START_PAGE and
 * a route under EXTRA_TARGET_ROUTE, and sometimes extra data. Each factory also sets
 * FLAG_ACTIVITY_SINGLE_TOP. onCreate reads both extras and hands them, together with the activity,
 * to MainApp.
 */
package com.norladex.cloudCommunity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.norladex.cloudCommunity.composeTheme.MainApp
import com.norladex.cloudCommunity.enableCommunityServices.ui.PATH_JOIN_COMMUNITY_AND_REGISTER
import com.norladex.cloudCommunity.household.buildHouseholdDetailPath
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.residentCommittee.ui.buildDetailPath
import com.norladex.cloudCommunity.reward.ui.rewardBrandPathFor

class MainComposeActivity : InjectableBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Without EXTRA_START_PAGE the app opens household_graph, and a missing
            // EXTRA_TARGET_ROUTE reaches MainApp as null.
            val startPage = intent.getStringExtra(EXTRA_START_PAGE) ?: "household_graph"
            val targetRoute = intent.getStringExtra(EXTRA_TARGET_ROUTE)
            MainApp(this, startPage, targetRoute)
        }
    }

    companion object {
        const val EXTRA_START_PAGE = "EXTRA_START_PAGE"
        const val EXTRA_TARGET_ROUTE = "EXTRA_TARGET_ROUTE"
        const val EXTRA_REGISTER_COMMUNITY_GO_HOME = "EXTRA_REGISTER_COMMUNITY_GO_HOME"
        /**
         * Within this class, only createRegisterCommunityIntent sets this extra, and only when it
         * is given a non-null title.
         */
        const val EXTRA_PAGE_TITLE = "EXTRA_PAGE_TITLE"

        fun createVoteIntent(context: Context): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "vote_graph")
            intent.putExtra(EXTRA_TARGET_ROUTE, "/vote")
            // Assigning flags replaces any flags already on the intent. With SINGLE_TOP, when this
            // activity is already at the top of the task, the intent is delivered to the running
            // instance instead of creating a new one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        @JvmStatic
        fun createEventRegisterIntent(context: Context): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "event_register_graph")
            intent.putExtra(EXTRA_TARGET_ROUTE, "/event-register")
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun createHouseholdIntent(context: Context, path: String?): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "household_graph")
            intent.putExtra(
                EXTRA_TARGET_ROUTE,
                if (path.isNullOrEmpty()) "/household" else buildHouseholdDetailPath(path)
            )
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun createNotificationVerifyIntent(
            context: Context,
            notificationData: NotificationData
        ): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(
                EXTRA_START_PAGE,
                "join_community_and_register_graph"
            )
            intent.putExtra(EXTRA_TARGET_ROUTE, "/register-name-verify-phone")
            // The notification data is stored under a literal key rather than a companion
            // constant, so whatever reads it must use the exact string "NOTIFICATION_DATA".
            intent.putExtra("NOTIFICATION_DATA", notificationData)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }


        @JvmStatic
        fun createRegisterCommunityIntent(context: Context, title: String?): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "register_community_graph")
            intent.putExtra(EXTRA_TARGET_ROUTE, "/register-community")
            // When the title is null the extra is left out entirely, so a reader finds it absent
            // rather than null.
            if (title != null) {
                intent.putExtra(EXTRA_PAGE_TITLE, title)
            }
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun createJoinCommunityIntent(context: Context): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(
                EXTRA_START_PAGE,
                "join_community_and_register_graph"
            )
            // The route is PATH_JOIN_COMMUNITY_AND_REGISTER.
            intent.putExtra(EXTRA_TARGET_ROUTE, PATH_JOIN_COMMUNITY_AND_REGISTER)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun createFacilityIntent(context: Context): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "facility_GRAPH")
            intent.putExtra(EXTRA_TARGET_ROUTE, "/facility")
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun createRewardBrandIntent(context: Context, path: String?): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "reward_brand_graph")
            intent.putExtra(
                EXTRA_TARGET_ROUTE,
                if (path.isNullOrEmpty()) "/reward-brand" else rewardBrandPathFor(path)
            )
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        @JvmStatic
        fun createRewardBrandBenefitIntent(context: Context): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            // This intent opens the same reward_brand_graph as createRewardBrandIntent but goes
            // straight to the benefit route, with no path argument.
            intent.putExtra(EXTRA_START_PAGE, "reward_brand_graph")
            intent.putExtra(EXTRA_TARGET_ROUTE, "/reward-brand-benefit")
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        /** The contact-address form; it finishes with RESULT_OK once the address is saved. */
        fun createContactAddressIntent(context: Context): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "contact_address_graph")
            intent.putExtra(EXTRA_TARGET_ROUTE, "/contact-address")
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        fun createResidentCommitteeIntent(context: Context, path: String?): Intent {
            val intent = Intent(context, MainComposeActivity::class.java)
            intent.putExtra(EXTRA_START_PAGE, "resident_committee_graph")
            intent.putExtra(
                EXTRA_TARGET_ROUTE,
                if (path.isNullOrEmpty()) "/resident-committee" else buildDetailPath(path)
            )
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
