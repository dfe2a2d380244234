/*
 * Draws the home screen from shared state handles and callbacks passed in at construction, and
 * invoking the object renders it. It can show a portal confirmation dialog driven by
 * portalDialogConfigDelegate and an emergency-notice dialog driven by the view state's
 * noticeState. It then emits a LazyColumn with fixed header rows, one row per viewItems entry and
 * a trailing gap, followed by a loading overlay while isLoading is set. The dialog buttons route
 * to private handlers, which either run the config's own callbacks or call
 * HomeViewModel.acknowledgeNotices. The notice handler also launches an activity.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.composeTheme.component.CheckDialog
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.systemNotice.SystemNotice
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel
import com.norladex.communityPlus.R

/**
 * The MutableState parameters are handed on as the same objects, so row renderers and dialog
 * handlers can change them, and any state the caller owns sees those changes.
 */
internal class HomeScreenContent(
    private val vm: HomeViewModel,
    private val viewStateDelegate: State<HomeViewModel.ViewState>,
    private val context: Context,
    private val listState: LazyListState,
    private val mainTopUiState: HomeViewModel.MainTopScreenUiState,
    private val onBellClick: () -> Unit,
    private val onNoticeClick: (SystemNotice) -> Unit,
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val onBannerClick: (Banner) -> Unit,
    private val onBannerImpression: (Banner) -> Unit,
    private val portalStarter: HomeScreenPortalHost,
    private val portalDialogConfigDelegate: MutableState<HomeViewModel.PortalDialogConfig?>,
    private val lastServiceClickDelegate: MutableState<PortalItem?>,
    private val bannerCurrentPage: MutableState<Int>,
    private val isBannerVisibleDelegate: State<Boolean>,
    private val isNotificationPanelOpenDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        renderHomeScreen()
    }

    @Composable
    private fun renderHomeScreen() {
        // Any non-null config shows the dialog. Its left and right texts are the button labels,
        // and each button routes to the handler for its side.
        val portalDialogConfig = readBannerItemStateValue(portalDialogConfigDelegate)
        if (portalDialogConfig != null) {
            CheckDialog(
                portalDialogConfig.title,
                portalDialogConfig.message,
                portalDialogConfig.leftText,
                portalDialogConfig.rightText,
                { onPortalPrimaryClick(portalDialogConfig, portalDialogConfigDelegate) },
                { onPortalSecondaryClick(portalDialogConfig, portalDialogConfigDelegate) }
            )
        }

        // The notice dialog needs dialogVisible to be true and dialogTitle to be non-null. It has
        // an empty message, a skip button on the left and a go-to-check button on the right.
        if (readCoopStoreState(viewStateDelegate).noticeState.dialogVisible &&
            (readCoopStoreState(viewStateDelegate).noticeState.dialogTitle != null)
        ) {
            CheckDialog(
                readCoopStoreState(viewStateDelegate).noticeState.dialogTitle,
                "",
                stringResource(R.string.notice_dialog_skip),
                stringResource(R.string.go_to_check),
                { skipSystemNotices(vm, viewStateDelegate) },
                { openSystemNotice(vm, context, viewStateDelegate) }
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            buildHomeList(
                vm,
                mainTopUiState,
                onBellClick,
                onNoticeClick,
                viewStateDelegate,
                portalVm,
                portalActionHandler,
                context,
                lastServiceClickDelegate,
                bannerCurrentPage,
                onBannerClick,
                onBannerImpression,
                isBannerVisibleDelegate,
                portalStarter,
                isNotificationPanelOpenDelegate,
                this
            )
        }
        if (readCoopStoreState(viewStateDelegate).isLoading) {
            LoadingOverlay(stringResource(R.string.processing))
        }
    }

    /**
     * Acknowledges every emergency post, then opens a screen based on how many posts there are.
     * With exactly one post, PostDetailActivity opens for its objectId, and nothing opens if that
     * id is null or blank. With zero posts or two or more, MainActivity opens with an empty post
     * id and the "system_post" category. For example, three notices lead to MainActivity.
     */
    private fun openSystemNotice(
        model: HomeViewModel,
        context: Context,
        viewStateDelegate: State<HomeViewModel.ViewState>
    ) {
        // Acknowledgement happens before navigation, so every path, including the blank-id path
        // that opens nothing, marks the notices as handled.
        model.acknowledgeNotices(readCoopStoreState(viewStateDelegate).noticeState.emergencyPost)
        if (readCoopStoreState(viewStateDelegate).noticeState.emergencyPost.size == 1) {
            val systemNotice: SystemNotice? =
                readCoopStoreState(viewStateDelegate).noticeState.emergencyPost.firstOrNull()
            if (systemNotice != null) {
                val objectId = systemNotice.objectId
                if (objectId != null && !objectId.isBlank()) {
                    val intent = Intent(
                        context,
                        PostDetailActivity::class.java
                    )
                    intent.putExtra("FRAGMENT_ARG_NEWS_ID", systemNotice.objectId)
                    context.startActivity(intent)
                }
            }
        } else {
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            intent.putExtra("EXTRA_TIMELINE_POST_ID", "")
            intent.putExtra("EXTRA_TIMELINE_SELECT_CATEGORY", "system_post")
            context.startActivity(intent)
        }
    }

    /**
     * Runs the config's left callback, if there is one, and then passes null with the config state
     * to publishBannerItem. The same steps happen when the callback is absent.
     */
    private fun onPortalPrimaryClick(
        config: HomeViewModel.PortalDialogConfig,
        portalDialogConfigDelegate: MutableState<HomeViewModel.PortalDialogConfig?>
    ) {
        config.onLeftClick?.invoke()
        publishBannerItem(portalDialogConfigDelegate, null)
    }

    /**
     * This is the right-button counterpart of onPortalPrimaryClick, with the same order of steps.
     */
    private fun onPortalSecondaryClick(
        config: HomeViewModel.PortalDialogConfig,
        portalDialogConfigDelegate: MutableState<HomeViewModel.PortalDialogConfig?>
    ) {
        config.onRightClick?.invoke()
        publishBannerItem(portalDialogConfigDelegate, null)
    }

    /**
     * Acknowledges every current emergency post without navigating anywhere.
     */
    private fun skipSystemNotices(
        model: HomeViewModel,
        viewStateDelegate: State<HomeViewModel.ViewState>
    ) {
        model.acknowledgeNotices(readCoopStoreState(viewStateDelegate).noticeState.emergencyPost)
    }

    /**
     * Fills the list in a fixed order: the top bar, the notices, the service list, the banner, one
     * row per viewItems entry, and a trailing gap. Header positions therefore run from 0 to 3, and
     * the dynamic rows start at index 4.
     */
    private fun buildHomeList(
        model: HomeViewModel,
        mainTopUiState: HomeViewModel.MainTopScreenUiState,
        onBellClick: () -> Unit,
        onNoticeClick: (SystemNotice) -> Unit,
        viewStateDelegate: State<HomeViewModel.ViewState>,
        portalVm: MainPortalViewModel,
        portalActionHandler: HomeScreenPortalListener,
        context: Context,
        lastServiceClickDelegate: MutableState<PortalItem?>,
        bannerCurrentPage: MutableState<Int>,
        onBannerClick: (Banner) -> Unit,
        onBannerImpression: (Banner) -> Unit,
        isBannerVisibleDelegate: State<Boolean>,
        portalStarter: HomeScreenPortalHost,
        isNotificationPanelOpenDelegate: MutableState<Boolean>,
        lazyListScope: LazyListScope
    ) {
        lazyListScope.item {
            MainTopItem(model, mainTopUiState, onBellClick)
        }
        lazyListScope.item {
            NoticeItem(onNoticeClick, viewStateDelegate)
        }
        lazyListScope.item {
            ServiceListItem(portalVm, portalActionHandler, context, viewStateDelegate, lastServiceClickDelegate)
        }
        // The banner alone has the stable key "home_banner". Compose keeps the banner's remembered
        // state and scroll anchoring tied to it, even if items before or around it change.
        lazyListScope.item(key = "home_banner") {
            BannerItemsContent(
                bannerCurrentPage,
                context,
                onBannerClick,
                onBannerImpression,
                viewStateDelegate,
                isBannerVisibleDelegate
            )
        }
        // viewItems is read once, so the row count, the content-type lookup and every renderer use
        // the same list instance.
        val homeItems = readCoopStoreState(viewStateDelegate).viewItems
        // Passing null for keys means these rows are identified by their position. Inserting or
        // removing an entry shifts the remembered state of the rows after it.
        lazyListScope.items(
            homeItems.size,
            null,
            ContentTypeLookup(NullContentType, homeItems)
        ) { index ->
            HomeScreenItemRenderer(
                homeItems,
                portalStarter,
                portalVm,
                portalActionHandler,
                context,
                model,
                viewStateDelegate,
                lastServiceClickDelegate,
                isNotificationPanelOpenDelegate,
            )(this, index)
        }
        // Appends the final gap row after all dynamic rows.
        lazyListScope.item(content = HomeScreenComposableSingletons.itemGap)
    }
}
