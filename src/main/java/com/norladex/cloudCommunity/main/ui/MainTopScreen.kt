/*
 * Builds the main screen's top bar: a greeting, a community label that doubles as a button, an
 * optional QR button and a notification bell. MainTopBar reads the view model's ui state, fills in
 * any missing handlers with ones that launch registration activities, and shows the check dialog
 * that state asks for. It renders the stateless MainTopScreenContent and, on request, a bottom
 * sheet for choosing among several houses. Only two values live in the composition: whether the
 * sheet is open and which house is picked in it. A confirmed pick goes through switchSelectedHouse
 * to the view model.
 */
package com.norladex.cloudCommunity.main.ui

import analytics.GaTrackHelper
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.norladex.cloudCommunity.composeTheme.AppTheme
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.component.CheckDialog
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.dialog.BarcodeDialog
import com.norladex.cloudCommunity.home.ui.CheckDialogTarget
import com.norladex.cloudCommunity.home.ui.CommunitySelectBottomSheet
import com.norladex.cloudCommunity.home.ui.HomeViewModel
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.house.House
import com.norladex.cloudCommunity.model.house.HouseHelper
import com.norladex.communityPlus.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Routes a tap on the community area: register first, then open a community,
 * otherwise let the user pick between several communities.
 */
private fun dispatchCommunityAreaClick(
    canRegister: Boolean,
    registerHandler: () -> Unit,
    hasHouse: Boolean,
    openCommunityHandler: () -> Unit,
    hasMultipleHouses: Boolean,
    onCommunityAreaClickHandler: () -> Unit
) {
    // Order matters: an invalid user is sent to registration even with no house, and only a valid
    // user with a house can reach the chooser. If canRegister and hasHouse are true and
    // hasMultipleHouses is false, no branch matches and the tap does nothing.
    when {
        !canRegister -> registerHandler()
        !hasHouse -> openCommunityHandler()
        hasMultipleHouses -> onCommunityAreaClickHandler()
    }
}

@Composable
fun MainTopBar(
    vm: HomeViewModel,
    uiState: HomeViewModel.MainTopScreenUiState,
    openCommunityHandler: (() -> Unit)? = null,
    notifyHandler: () -> Unit = {},
    registerHandler: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // A null house list counts as empty, so every size check below sees 0 instead of failing.
    val houseList = uiState.me.houses ?: emptyList()
    val currentHouse = uiState.me.curreuntHouse
    var showCommunitySheet by remember { mutableStateOf(false) }
    // Keyed on the current house's objectId, so when the current house changes the pick resets to
    // the new current house instead of keeping an older one.
    var selectedHouse by remember(currentHouse?.objectId) {
        mutableStateOf(currentHouse)
    }
    // Recomputed on every composition, so it turns false while a switch is running, which also
    // hides an open sheet.
    val canShowCommunitySheet = !uiState.isSwitchingCommunity &&
        currentHouse != null &&
        houseList.size > 1

    // Both registration helpers take this launcher instead of calling startActivity themselves.
    val launchIntent: (Intent) -> Unit = { intent -> context.startActivity(intent) }
    // A handler from the caller wins; without one the tap opens community registration.
    val openCommunityAction: () -> Unit = openCommunityHandler ?: {
        startCommunityRegistration(launchIntent, context)
    }
    val registerAction: () -> Unit = registerHandler ?: {
        startAccountRegistration(launchIntent, context)
    }

    // Bar code loading runs in the lifecycle owner's scope, so it is cancelled when that owner is
    // destroyed.
    val scope = LocalLifecycleOwner.current.lifecycleScope
    // The view model gets this as the action to run and decides whether to call it.
    val showBarCode: () -> Unit = { showBarCodeDialog(context, vm, scope) }
    val qrHandler: () -> Unit = {
        handleMailClick(context, vm, uiState, showBarCode)
    }
    val bellHandler: () -> Unit = {
        handleBellClick(context, vm, notifyHandler)
    }
    // Repeats the sheet condition and resets the pick to the current house, so the sheet always
    // opens on the current house rather than an earlier unconfirmed choice.
    val onCommunityAreaClickHandler: () -> Unit = {
        if (currentHouse != null && canShowCommunitySheet) {
            selectedHouse = currentHouse
            showCommunitySheet = true
        }
    }

    AppTheme {
        // The dialog stays drawn for as long as the view model's state carries a
        // checkDialogViewState; title, message and cancel text are optional, the confirm text is
        // always given.
        if (uiState.checkDialogViewState != null) {
            val content = uiState.checkDialogViewState.checkDialogMessageRes?.let { stringResource(it) }
            val title = uiState.checkDialogViewState.checkDialogTitleRes?.let { stringResource(it) }
            val confirmText = stringResource(uiState.checkDialogViewState.rightButtonRes)
            val cancelText = uiState.checkDialogViewState.leftButtonRes?.let { stringResource(it) }
            // SERVICE_DISABLED gets a no-op, so its confirm button only dismisses the dialog.
            val confirmAction: () -> Unit = when (uiState.checkDialogViewState.target) {
                CheckDialogTarget.REGISTER -> registerAction
                CheckDialogTarget.OPEN_COMMUNITY -> openCommunityAction
                CheckDialogTarget.SERVICE_DISABLED -> { {} }
            }
            CheckDialog(
                title,
                content,
                cancelText,
                confirmText,
                { vm.dismissCheckDialog() },
                {
                    // Dismissal is requested first, then the action runs, which may start another
                    // activity.
                    vm.dismissCheckDialog()
                    confirmAction()
                },
            )
        }

        Surface {
            MainTopScreenContent(
                uiState = uiState,
                registerHandler = registerAction,
                openCommunityHandler = openCommunityAction,
                qrHandler = qrHandler,
                bellHandler = bellHandler,
                onCommunityAreaClickHandler = onCommunityAreaClickHandler,
                isSwitchingCommunity = uiState.isSwitchingCommunity,
            )
        }

        // Both flags are checked: if a switch starts while the sheet is open, the sheet is hidden
        // but showCommunitySheet stays true, so the sheet comes back once switching ends and more
        // than one house remains.
        if (showCommunitySheet && canShowCommunitySheet) {
            // A pick only updates the local selection; the switch callback hands the chosen house
            // to switchSelectedHouse; dismissing clears the open flag.
            CommunitySelectBottomSheet(
                houseList,
                selectedHouse ?: currentHouse,
                uiState.isSwitchingCommunity,
                { vm.isHouseBadgeShown(it) },
                { selectedHouse = it },
                { house -> switchSelectedHouse(vm, context, currentHouse, house) },
                { showCommunitySheet = false },
            )
        }
    }
}

private fun startAccountRegistration(
    launch: (Intent) -> Unit,
    context: Context,
) {
    // Default action when the caller gives no register handler.
    launch(MainComposeActivity.createEventRegisterIntent(context))
}

private fun startCommunityRegistration(
    launch: (Intent) -> Unit,
    context: Context,
) {
    // The title is read from resources with the activity's context and passed into the intent.
    launch(
        MainComposeActivity.createRegisterCommunityIntent(
            context,
            ContextCompat.getString(context, R.string.register_community_title),
        ),
    )
}

/**
 * Stateless: every label, icon and badge comes from uiState, and every tap goes to a handler
 * lambda, each a no-op by default.
 */
@Composable
internal fun MainTopScreenContent(
    uiState: HomeViewModel.MainTopScreenUiState,
    registerHandler: () -> Unit = {},
    openCommunityHandler: () -> Unit = {},
    qrHandler: () -> Unit = {},
    bellHandler: () -> Unit = {},
    onCommunityAreaClickHandler: () -> Unit = {},
    isSwitchingCommunity: Boolean = false,
) {
    // Despite its name, subtitle holds the current user from the ui state.
    val subtitle = uiState.me
    val isValidUser = subtitle.isValidUser
    // A null house list gives a count of 0, so hasAnyHouse and hasMultipleHouses are both false.
    val houseCount = subtitle.houses?.size ?: 0
    val hasAnyHouse = houseCount >= 1
    val hasMultipleHouses = houseCount > 1
    val showCommunityBadge = uiState.showCommunityBadge
    val showNotificationBadge = uiState.showNotificationBadge
    val showQrButton = uiState.isQrServiceEnabled
    // Three greetings: valid with a house uses the nickname; valid without a house uses the
    // no-community form if the nickname is not blank; anything else gets the generic greeting. A
    // valid user with no house and a blank nickname gets the generic one.
    val welcomeText = if (isValidUser && hasAnyHouse) {
        stringResource(
            R.string.hello_customer_with_nickname,
            subtitle.nickname!!,
        )
    } else if (isValidUser && !subtitle.nickname.isNullOrBlank()) {
        stringResource(
            R.string.hello_customer_with_nickname_no_community,
            subtitle.nickname!!,
        )
    } else {
        stringResource(R.string.hello_customer)
    }
    // Invalid user: a register prompt in the primary colour. No house: an open-community prompt in
    // primary. Otherwise the current house's community, building, floor and room in
    // onSurfaceVariant, falling back to the open-community prompt if there is no current house.
    val (communityLabel, communityLabelColor) = when {
        !isValidUser -> {
            stringResource(R.string.register_account_now) to MaterialTheme.colorScheme.primary
        }

        !hasAnyHouse -> {
            stringResource(R.string.open_community_now) to MaterialTheme.colorScheme.primary
        }

        else -> {
            val label = subtitle.curreuntHouse?.let { house ->
                HouseHelper.getCommunityNameBuildingFloorRoom(house)
            } ?: stringResource(R.string.open_community_now)
            label to MaterialTheme.colorScheme.onSurfaceVariant
        }
    }
    // A down arrow signals the chooser for several houses; the chevron is for a single action.
    val arrowRes = if (hasMultipleHouses) {
        R.drawable.ic_arrow_big_down
    } else {
        R.drawable.ic_chevon_right
    }

    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
            ) {
                Text(
                    text = welcomeText,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(4.dp))
                // Clickable only when there is something to do: a user who is not yet valid
                // (register), no house (open a community) or several houses (choose). A valid
                // user with a single house leaves the row inert.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = !isSwitchingCommunity &&
                                (!isValidUser || !hasAnyHouse || hasMultipleHouses)
                        ) {
                            dispatchCommunityAreaClick(
                                canRegister = isValidUser,
                                registerHandler = registerHandler,
                                hasHouse = hasAnyHouse,
                                openCommunityHandler = openCommunityHandler,
                                hasMultipleHouses = hasMultipleHouses,
                                onCommunityAreaClickHandler = onCommunityAreaClickHandler,
                            )
                        },
                    verticalAlignment = Alignment.Top,
                ) {
                    // With houses, the arrow is drawn only when there are several; a single house
                    // shows just the label and, if set, a badge dot, matching the row being inert.
                    if (hasAnyHouse) {
                        Row(
                            Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // fill = false lets the text shrink to its content, so the arrow sits
                            // right after the label instead of at the row's far end.
                            Text(
                                text = communityLabel,
                                modifier = Modifier.weight(1f, fill = false),
                                color = communityLabelColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium),
                            )
                            if (hasMultipleHouses) {
                                Box(
                                    Modifier
                                        .padding(start = 8.dp, top = 2.dp, bottom = 2.dp)
                                        .size(16.dp),
                                ) {
                                    Image(
                                        painter = painterResource(arrowRes),
                                        contentDescription = null,
                                        modifier = Modifier.matchParentSize(),
                                    )
                                    // The dot is offset 8dp right and 8dp up so it sits over the
                                    // arrow's top-right corner.
                                    if (showCommunityBadge) {
                                        Image(
                                            painter = painterResource(R.drawable.red_dot_badge),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .offset(x = 8.dp, y = (-8).dp)
                                                .size(8.dp),
                                        )
                                    }
                                }
                            } else if (showCommunityBadge) {
                                Image(
                                    painter = painterResource(R.drawable.red_dot_badge),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .size(8.dp),
                                )
                            }
                        }
                    } else {
                        // Reached only with zero houses, so hasMultipleHouses is false here: the
                        // arrow is the chevron at 24dp.
                        Text(
                            text = communityLabel,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = communityLabelColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium),
                        )
                        val arrowSize = if (hasMultipleHouses) 16.dp else 24.dp
                        Box(
                            Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 8.dp, top = 2.dp, bottom = 2.dp)
                                .size(arrowSize),
                        ) {
                            Image(
                                painter = painterResource(arrowRes),
                                contentDescription = null,
                                modifier = Modifier.matchParentSize(),
                            )
                            if (showCommunityBadge) {
                                Image(
                                    painter = painterResource(R.drawable.red_dot_badge),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .offset(x = 8.dp, y = (-8).dp)
                                        .size(8.dp),
                                )
                            }
                        }
                    }
                }
            }

            // Right-hand actions: QR button slot and bell, 8dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 48dp spacer holds the bell in the same spot whether or not the QR button is
                // shown.
                if (showQrButton) {
                    IconButton(onClick = qrHandler, modifier = Modifier.size(48.dp)) {
                        MainTopScreenComposables.qrIconLambda()
                    }
                } else {
                    Spacer(Modifier.size(48.dp))
                }
                // The bell stays clickable even while a community switch is running, unlike the
                // community row.
                Box(
                    Modifier
                        .size(48.dp)
                        .clickable(onClick = bellHandler),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_notify),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                    if (showNotificationBadge) {
                        Image(
                            painter = painterResource(R.drawable.red_dot_badge),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(8.dp),
                        )
                    }
                }
            }
        }
    }
}

private fun handleBellClick(
    context: Context,
    model: HomeViewModel,
    notify: () -> Unit,
) {
    // The analytics event is logged before the view model runs, whatever the view model decides.
    GaTrackHelper.logUserActionByFunc(context, GaTrackHelper.ACTION_HOMESCREEN_NOTIFICATION)
    // The view model decides whether to call notify.
    model.onBellClick(notify)
}

private fun handleMailClick(
    context: Context,
    model: HomeViewModel,
    uiState: HomeViewModel.MainTopScreenUiState,
    startAction: () -> Unit,
) {
    // The QR button logs the mail action, then passes the current user and the bar code action to
    // the view model, which decides whether to run it.
    GaTrackHelper.logUserActionByFunc(context, GaTrackHelper.ACTION_HOMESCREEN_MAIL)
    model.onQrScanRequested(uiState.me, startAction)
}

/** Loads the bar code and shows it in a dialog; nothing is shown when no code is available. */
private fun showBarCodeDialog(
    context: Context,
    vm: HomeViewModel,
    scope: CoroutineScope,
) {
    scope.launch {
        // The dialog is shown only after the fetch returns, on the scope's main dispatcher; if the
        // scope is cancelled first, nothing is shown.
        val barCode = vm.getPersonalMailBarcode() ?: return@launch
        BarcodeDialog(context, context.getString(R.string.bar_code_dialog_title_1), barCode).show()
    }
}

/** Switches the default community only when a different house was picked. */
private fun switchSelectedHouse(
    model: HomeViewModel,
    context: Context,
    currentHouse: House?,
    house: House?,
) {
    val objectId = house?.objectId
    // With current "A": picking "A" does nothing and picking "B" switches to "B". With no current
    // house, any pick that has an objectId switches; a pick with a null objectId never does.
    if (house != null && objectId != null && currentHouse?.objectId != objectId) {
        model.switchCommunityHouse(context, objectId)
    }
}
