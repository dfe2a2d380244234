/*
 * MainApp hosts one NavHost in which each nested graph groups the screens of one feature. The
 * launching activity picks the graph through startDestination and may ask for a deeper screen
 * through targetRoute. One navController is created here and passed to the screens. A single back
 * callback finishes the activity, and several graphs set RESULT_OK on the activity before it
 * closes. The reward graph's start screen is worked out from both arguments before the NavHost is
 * built, and a one-time effect then moves to targetRoute when needed.
 */
package com.norladex.cloudCommunity.composeTheme

import android.app.Activity.RESULT_OK
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListScreen
import com.norladex.cloudCommunity.activities.finishWithSlide
import com.norladex.cloudCommunity.composeTheme.component.ContactAddressScreen
import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.enableCommunityServices.phone.RegisterNameVerifyPhoneScreen
import com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyCodeScreen
import com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyPhoneScreen
import com.norladex.cloudCommunity.enableCommunityServices.ui.PATH_JOIN_COMMUNITY_AND_REGISTER
import com.norladex.cloudCommunity.enableCommunityServices.ui.JoinCommunityAndRegisterScreen
import com.norladex.cloudCommunity.household.HouseholdDetailScreen
import com.norladex.cloudCommunity.household.HouseholdListScreen
import com.norladex.cloudCommunity.registerCommunity.ui.RegisterCommunityScreen
import com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeDetailScreen
import com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeListScreen
import com.norladex.cloudCommunity.reward.ui.RewardBrandBenefitListScreen
import com.norladex.cloudCommunity.reward.ui.RewardBrandDetailScreen
import com.norladex.cloudCommunity.reward.ui.RewardBrandListScreen
import com.norladex.cloudCommunity.reward.ui.isRewardBrandPath
import com.norladex.cloudCommunity.reward.ui.RewardBrandHelpScreen
import com.norladex.cloudCommunity.signUpEvent.ui.EventRegisterScreen
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import com.norladex.cloudCommunity.vote.ui.VoteListScreen
import com.norladex.cloudCommunity.vote.ui.VoteTab
import com.norladex.cloudCommunity.vote.ui.buildVotePath
import com.norladex.cloudCommunity.vote.ui.VoteDetailScreen

@Composable
fun MainApp(
    activity: AppCompatActivity,
    startDestination: String,
    targetRoute: String?,
) {
    val navController = rememberNavController()
    // The reward graph starts at targetRoute only when the reward graph was requested and the
    // target passes isRewardBrandPath or is exactly "/reward-brand-benefit"; otherwise it starts
    // at "/reward-brand". For example, startDestination "reward_brand_graph" with targetRoute
    // "/reward-brand-benefit" opens the benefit list directly. With "household_graph" as
    // startDestination, the value stays "/reward-brand". The value is keyed on both inputs, so it
    // is worked out again only if either one changes.
    val rewardStartDestination = remember(startDestination, targetRoute) {
        if (startDestination == "reward_brand_graph" &&
            targetRoute != null &&
            (isRewardBrandPath(targetRoute) || targetRoute == "/reward-brand-benefit")
        ) {
            targetRoute
        } else {
            "/reward-brand"
        }
    }
    // Remembering the lambda keeps the same instance across recompositions, so each screen that
    // receives it sees a stable parameter.
    val onBackClick = remember(activity) { { activity.finishWithSlide() } }
    // Keyed on Unit, this runs once when MainApp enters composition and uses the targetRoute of
    // that first composition. Later changes to the argument do not trigger another navigation.
    LaunchedEffect(Unit) {
        // Nothing happens when there is no target, or when the caller passes the graph route
        // itself as the target.
        if (targetRoute != null && startDestination != targetRoute) {
            // The reward graph already starts at the target route
            if (startDestination == "reward_brand_graph" &&
                rewardStartDestination == targetRoute &&
                isRewardBrandPath(targetRoute)
            ) {
                // The graph already opened on this screen, so navigating again would push a second
                // copy of it.
                return@LaunchedEffect
            }
            if (startDestination == "reward_brand_graph" &&
                isRewardBrandPath(targetRoute)
            ) {
                // popUpTo with inclusive removes "/reward-brand" and everything above it before
                // the target is pushed, so back does not return to the list. launchSingleTop
                // prevents a duplicate when the target is already on top.
                navController.navigate(targetRoute) {
                    popUpTo("/reward-brand") {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
                return@LaunchedEffect
            }
            // For every other graph, the target is pushed on top of the graph's start screen. For
            // example, "vote_graph" with target "/vote/abc" leaves the stack as /vote then
            // /vote/abc, so back returns to the list.
            navController.navigate(targetRoute)
        }
    }

    // startDestination is a graph route such as "household_graph", and the NavHost opens that
    // graph's own startDestination.
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        navigation(
            route = "household_graph",
            startDestination = "/household",
        ) {
            // The id is declared as a string path segment but is not read here; the detail screen
            // receives only the controller.
            composable(
                route = "/household/{HOUSEHOLD_SERVICE_ID}",
                arguments = listOf(
                    navArgument("HOUSEHOLD_SERVICE_ID") {
                        type = NavType.StringType
                    },
                ),
            ) {
                HouseholdDetailScreen(navController = navController)
            }
            // This start screen gets onBackClick, so back from the list closes the activity
            // instead of popping the stack.
            composable(route = "/household") {
                HouseholdListScreen(
                    navController = navController,
                    onBackClick = onBackClick,
                )
            }
        }

        navigation(
            route = "resident_committee_graph",
            startDestination = "/resident-committee",
        ) {
            composable(route = "/resident-committee") {
                ResidentCommitteeListScreen(
                    navController = navController,
                    onBackClick = onBackClick,
                )
            }
            // No arguments list is given, so the placeholder uses Navigation's default string
            // type.
            composable(route = "/resident-committee/{RESIDENT_COMMITTEE_SERVICE_ID}") {
                ResidentCommitteeDetailScreen(
                    navController = navController,
                )
            }
        }

        navigation(
            route = "reward_brand_graph",
            startDestination = rewardStartDestination,
        ) {
            composable(route = "/reward-brand") {
                RewardBrandListScreen(
                    navController = navController,
                )
            }
            composable(route = "/reward-brand-benefit") {
                RewardBrandBenefitListScreen(
                    navController = navController,
                )
            }
            composable(route = "/reward-brand/help") {
                // Help pops back to the previous entry in the stack instead of closing the
                // activity.
                val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
                RewardBrandHelpScreen(onBackClick = onBack)
            }
            composable(
                route = "/reward-brand/{REWARD_BRAND_ID}",
                arguments = listOf(
                    navArgument("REWARD_BRAND_ID") {
                        type = NavType.StringType
                    },
                ),
            ) { backStackEntry ->
                val rewardBrandId = backStackEntry.arguments?.getString("REWARD_BRAND_ID").orEmpty()
                // orEmpty passes a non-null id to the detail screen even when the argument is
                // missing.
                RewardBrandDetailScreen(
                    navController = navController,
                    rewardBrandId = rewardBrandId,
                )
            }
        }

        // The activity must pass this exact string, with its mixed case, to open the facility
        // graph.
        navigation(
            route = "facility_GRAPH",
            startDestination = "/facility",
        ) {
            composable(route = "/facility") {
                FacilityListScreen(
                    navController = navController,
                    onBackClick = onBackClick,
                )
            }
        }

        navigation(
            route = "event_register_graph",
            startDestination = "/event-register",
        ) {
            composable(route = "/event-register") {
                // The result is set before the activity finishes, so the caller receives RESULT_OK
                // once verification completes.
                val onGoBack = remember(activity, onBackClick) {
                    {
                        activity.setResult(RESULT_OK)
                        onBackClick()
                    }
                }
                // This callback only records the success result and leaves the screen open; the
                // activity closes later through onBackClick or onGoBack.
                val onSignUpSuccess = remember(activity) { { activity.setResult(RESULT_OK) } }
                EventRegisterScreen(
                    navController = navController,
                    onBackClick = onBackClick,
                    onVerificationComplete = onGoBack,
                    onVerificationSuccess = onSignUpSuccess,
                )
            }
        }

        navigation(
            route = "register_community_graph",
            startDestination = "/register-community",
        ) {
            composable(route = "/register-community") {
                // The title comes from the launching intent and is null when that extra is absent.
                val pageTitle = activity.intent.getStringExtra("EXTRA_PAGE_TITLE")
                RegisterCommunityScreen(
                    navController = navController,
                    onBackClick = onBackClick,
                    title = pageTitle,
                )
            }
        }

        // The same PATH_JOIN_COMMUNITY_AND_REGISTER value is used for the start destination and the
        // composable route, so the two always match.
        navigation(
            route = "join_community_and_register_graph",
            startDestination = PATH_JOIN_COMMUNITY_AND_REGISTER,
        ) {
            // The remaining registration screens get their own backStackEntry, which they use for
            // their own state.
            composable(route = PATH_JOIN_COMMUNITY_AND_REGISTER) { backStackEntry ->
                JoinCommunityAndRegisterScreen(
                    navController = navController,
                    backStackEntry = backStackEntry,
                    onBackClick = onBackClick,
                )
            }
            composable(route = "/register-name-verify-phone") { backStackEntry ->
                RegisterNameVerifyPhoneScreen(
                    navController = navController,
                    backStackEntry = backStackEntry,
                    onBackClick = onBackClick,
                )
            }
            composable(route = "/verify-phone") { backStackEntry ->
                VerifyPhoneScreen(
                    navController = navController,
                    backStackEntry = backStackEntry,
                )
            }
            // The phone number travels as a path segment of the route and is read back below.
            composable(
                route = "/verify-code/{verify_code_phone}",
                arguments = listOf(
                    navArgument("verify_code_phone") { type = NavType.StringType },
                ),
            ) { backStackEntry ->
                val phoneNumber = backStackEntry.arguments?.getString("verify_code_phone").orEmpty()
                VerifyCodeScreen(navController = navController, phone = phoneNumber)
            }
        }

        navigation(
            route = "contact_address_graph",
            startDestination = "/contact-address",
        ) {
            composable(route = "/contact-address") {
                // The saved address itself is ignored; the callback only reports success and then
                // closes the activity.
                val onSaved = remember(activity, onBackClick) {
                    { _: ContactAddress ->
                        activity.setResult(RESULT_OK)
                        onBackClick()
                    }
                }
                ContactAddressScreen(onAddressSaved = onSaved)
            }
        }

        navigation(
            route = "vote_graph",
            startDestination = "/vote",
        ) {
            // The tab comes from this entry's own savedStateHandle. It starts as null and is
            // filled in by the click callback below, so returning from a detail screen reopens the
            // list on the same tab.
            composable(route = "/vote") { backStackEntry ->
                val initialTabState = backStackEntry.savedStateHandle.getStateFlow<VoteTab?>(
                    "initialVoteTab",
                    null,
                ).collectAsState()
                // The tab must be stored before navigate is called: at that moment the current
                // entry is still /vote, and afterwards it would be the detail entry.
                val openVoteDetail = remember(navController) {
                    { vote: Vote, selectedTab: VoteTab ->
                        navController.currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("initialVoteTab", selectedTab)
                        navController.navigate(
                            buildVotePath(vote.objectId),
                        )
                    }
                }
                // On the first visit nothing is stored yet, so the list opens on VOTING.
                VoteListScreen(
                    onBack = onBackClick,
                    onVoteClick = openVoteDetail,
                    tab = initialTabState.value ?: VoteTab.VOTING,
                )
            }
            composable(
                route = "/vote/{VOTE_ID}",
                arguments = listOf(
                    navArgument("VOTE_ID") {
                        type = NavType.StringType
                    },
                ),
            ) {
                // The vote detail receives only the controller; its VOTE_ID is declared as a
                // string but is not read here.
                VoteDetailScreen(navController = navController)
            }
        }
    }
}
