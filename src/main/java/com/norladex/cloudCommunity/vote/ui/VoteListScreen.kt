/*
 * Shows votes in two swipeable tabs, ongoing and ended, with pull-to-refresh, service error
 * display and an "already ended" dialog. VoteListScreen reads the view model's state and passes
 * it, with callbacks, to VoteListScreenContent. VoteListScreenContent keeps the selected tab and
 * the pager page in step through several effects and builds one VoteTabContent per page.
 * VoteTabContent picks that tab's votes from the classifications through selectClassificationVotes
 * and shows a loading overlay, an empty view or a list of VoteItemCard, each marked with a
 * VoteFlag. Clicking a card whose vote has an id first re-checks its status; a "finished" answer
 * on the ongoing tab opens a dialog that switches to the ended tab and reloads, instead of
 * navigating.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norladex.cloudCommunity.composeTheme.AppBarNavigationIcon
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.CheckDialog
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.component.LoadingOverlay
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.vote.domain.enitity.Vote
import com.norladex.cloudCommunity.vote.domain.enitity.VoteClassification
import com.norladex.communityPlus.R
import java.util.Date
import kotlinx.coroutines.launch
import app.util.DateUtils

/**
 * Collects the view model's state and forwards it to the stateless content; refresh, initial load
 * and status lookup default to the view model's methods, and a caller can pass its own lambda for
 * any of them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoteListScreen(
    model: VoteListViewModel = hiltViewModel(),
    tab: VoteTab = VoteTab.VOTING,
    onBack: () -> Unit = {},
    onVoteClick: (Vote, VoteTab) -> Unit = { _, _ -> },
    onRefresh: (VoteTab) -> Unit = model::refreshVotes,
    onInitialLoad: () -> Unit = model::fetchInitialVotes,
    fetchVoteStatus: suspend (String) -> Result<String?> = model::fetchVoteStatus,
) {
    // collectAsState recomposes this screen on each new state the view model emits.
    val uiState by model.uiState.collectAsState()

    // clearError writes null straight into the view model's errorStateFlow; HandleServiceError
    // receives it as its way to dismiss the shown error.
    VoteListScreenContent(
        tab = tab,
        onBack = onBack,
        uiState = uiState,
        clearError = { model.errorStateFlow.value = null },
        onVoteClick = { vote, selectedTab -> onVoteClick(vote, selectedTab) },
        onRefresh = onRefresh,
        onInitialLoad = onInitialLoad,
        fetchVoteStatus = fetchVoteStatus,
    )
}

/**
 * Owns the UI-only state, which is the selected tab, the pager position and the dialog flag, and
 * reads all list data from uiState.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun VoteListScreenContent(
    tab: VoteTab,
    onBack: () -> Unit,
    uiState: VoteListViewModel.VoteListUiState,
    clearError: () -> Unit,
    onVoteClick: (Vote, VoteTab) -> Unit,
    onRefresh: (VoteTab) -> Unit,
    onInitialLoad: () -> Unit,
    fetchVoteStatus: suspend (String) -> Result<String?>,
) {
    // Saved across configuration changes and starts from the tab argument; the pager and tab bar
    // both follow it.
    var selectedTab by rememberSaveable { mutableStateOf(tab) }
    // Page index i always shows tabs[i], and indexOf maps a tab back to its page, so this list is
    // the single page order.
    val tabs = VoteTab.entries
    val pullToRefreshState = rememberPullToRefreshState()
    // The initial page matches the requested tab, so the first frame already shows the right page
    // without a scroll.
    val pagerState =
        rememberPagerState(
            initialPage = tabs.indexOf(tab),
            pageCount = { tabs.size },
        )
    val scope = rememberCoroutineScope()
    // Saveable, so an open "already ended" dialog stays open after rotation.
    var showVoteEndedDialog by rememberSaveable { mutableStateOf(false) }
    // Checks the current status first, so an ongoing vote that has just finished shows a dialog instead.
    val handleVoteClick: (Vote, VoteTab) -> Unit =
        { vote: Vote, selectedTab: VoteTab ->
            scope.launch {
                // A vote without an objectId cannot be looked up, so it navigates without the
                // status check.
                val id = vote.objectId
                if (id == null) {
                    onVoteClick(vote, selectedTab)
                } else {
                    // The coroutine waits for the lookup before deciding; a failed lookup still
                    // navigates, so only a successful "finished" answer on the ongoing tab blocks
                    // opening the vote.
                    fetchVoteStatus(id)
                        .onSuccess { state ->
                            if (isVotingFinished(state, selectedTab)) {
                                showVoteEndedDialog = true
                            } else {
                                onVoteClick(vote, selectedTab)
                            }
                        }.onFailure {
                            onVoteClick(vote, selectedTab)
                        }
                }
            }
        }

    // Re-runs when the caller passes a different tab, jumping the pager there without animation
    // and resetting the saved selection to it.
    LaunchedEffect(tab) {
        selectedTab = tab
        pagerState.scrollToPage(tabs.indexOf(tab))
    }
    // Keyed on Unit, so it loads once each time the screen enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) {
        onInitialLoad()
    }
    // Pager to tab direction: each settled page change from a swipe updates selectedTab.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            selectedTab = tabs[page]
        }
    }
    // Tab to pager direction: tab clicks and the dialog change selectedTab, and this animates the
    // pager to match. The guard stops a loop: a swipe to page 1 sets selectedTab to tabs[1], this
    // effect restarts, sees page 1 already current and does nothing.
    LaunchedEffect(selectedTab) {
        val selectedPage = tabs.indexOf(selectedTab)
        if (selectedPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(selectedPage)
        }
    }

    AppScreen(
        title = stringResource(R.string.community_tab_titles_vote),
        onBackClick = onBack,
        navigationIcon = AppBarNavigationIcon.Back,
    ) {
        // Errors are handled before the list is drawn and are cleared through clearError.
        HandleServiceError(error = uiState.error, clearError = clearError)

        // Refresh reloads only the currently selected tab; the spinner follows
        // uiState.isRefreshing, not the local pull state.
        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = { onRefresh(selectedTab) },
            state = pullToRefreshState,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Clicking a tab only changes selectedTab; the effect keyed on selectedTab moves
                // the pager.
                VoteTabBar(
                    tabs = tabs,
                    selectedTab = selectedTab,
                    onTabSelected = { selectedTab = it },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Every page gets the same uiState and shows the slice chosen by its own tab; card
                // clicks go through handleVoteClick for the status check.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                ) { page ->
                    VoteTabContent(
                        tab = tabs[page],
                        uiState = uiState,
                        onVoteClick = handleVoteClick,
                    )
                }
            }
        }

        // Shown after a status check finds an ongoing vote already finished.
        if (showVoteEndedDialog) {
            CheckDialog(
                stringResource(R.string.vote_already_end),
                null,
                "",
                stringResource(R.string.btn_got_it),
                {},
                {
                    // Closing the dialog moves the selection to the ended tab, which the
                    // selectedTab effect animates to, and reloads the list so the finished vote
                    // leaves the ongoing tab.
                    showVoteEndedDialog = false
                    selectedTab = VoteTab.VOTEND
                    onInitialLoad()
                },
                30,
            )
        }
    }
}

/**
 * Draws the tab row from the given tabs; it keeps no state and reports clicks through
 * onTabSelected.
 */
@Composable
private fun VoteTabBar(
    tabs: List<VoteTab>,
    selectedTab: VoteTab,
    onTabSelected: (VoteTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The index of selectedTab in tabs picks the highlighted tab; the indicator below uses the
    // same lookup for its position.
    val selectedIndex = tabs.indexOf(selectedTab)
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier.fillMaxWidth(),
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.surface,
        contentColor = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier =
                    Modifier
                        .tabIndicatorOffset(tabPositions[tabs.indexOf(selectedTab)])
                        .padding(horizontal = 16.dp),
                color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
            )
        },
    ) {
        // One Tab per entry; selected text turns primary while the others stay onSurface.
        tabs.forEach { tab ->
            Tab(
                selected = tab == selectedTab,
                onClick = { onTabSelected(tab) },
                text = {
                    Text(
                        text =
                            stringResource(
                                when (tab) {
                                    // The when has no else branch, so adding a VoteTab entry stops
                                    // compilation until it has a label here.
                                    VoteTab.VOTING -> R.string.vote_tab_voting
                                    VoteTab.VOTEND -> R.string.vote_tab_end
                                },
                            ),
                        color =
                            if (tab == selectedTab) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                    )
                },
            )
        }
    }
}

/**
 * Loading takes precedence over data: while uiState.isLoading is true the overlay replaces the
 * list even if votes are already present.
 */
@Composable
private fun VoteTabContent(
    tab: VoteTab,
    uiState: VoteListViewModel.VoteListUiState,
    onVoteClick: (Vote, VoteTab) -> Unit,
) {
    // Chosen before the when so the empty check and the list both use this tab's slice.
    val votes = selectClassificationVotes(tab, uiState.classifications)

    when {
        uiState.isLoading -> {
            LoadingOverlay(message = stringResource(R.string.processing))
        }

        // Reached only when not loading, so the empty message never flashes during a load.
        votes.isEmpty() -> {
            VoteEmptyView(tab = tab)
        }

        else -> {
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(top = 10.dp),
            ) {
                // Each card reports the vote together with its page's tab, which handleVoteClick
                // uses to decide on the finished check.
                items(votes) { vote ->
                    VoteItemCard(
                        vote = vote,
                        tab = tab,
                        onClick = { onVoteClick(vote, tab) },
                    )
                }
            }
        }
    }
}

/**
 * Turns each date into an ISO string, parses it back through DateUtils into dateTimeFormat, and
 * inserts start and end as the two arguments of the vote_detail_during string.
 */
@Composable
private fun formatDueDate(
    startDate: Date,
    endDate: Date,
): String =
    stringResource(
        R.string.vote_detail_during,
        DateUtils.formatParsedIso(DateUtils.formatIso(startDate), DateUtils.dateTimeFormat),
        DateUtils.formatParsedIso(DateUtils.formatIso(endDate), DateUtils.dateTimeFormat),
    )

/**
 * Maps each tab to its empty-list message; the when covers every entry, so a new tab needs a
 * message here too.
 */
fun emptyVoteMessageRes(selectedTab: VoteTab): Int =
    when (selectedTab) {
        VoteTab.VOTING -> R.string.vote_no_ongoing_vote
        VoteTab.VOTEND -> R.string.vote_no_ended_vote
    }

/**
 * Takes the first classification whose type matches the tab, VOTING for the ongoing tab and ENDED
 * for the ended tab. A missing classification or null votes gives an empty list, and with
 * duplicate types only the first one counts.
 */
fun selectClassificationVotes(
    selectedTab: VoteTab,
    classifications: List<VoteClassification>,
): List<Vote> =
    when (selectedTab) {
        VoteTab.VOTING ->
            classifications
                .firstOrNull { it.type == VoteClassification.Type.VOTING }
                ?.votes
                .orEmpty()

        VoteTab.VOTEND ->
            classifications
                .firstOrNull { it.type == VoteClassification.Type.ENDED }
                ?.votes
                .orEmpty()
    }

/**
 * True only for the exact status "finished" on the ongoing tab. ("finished", VOTEND) gives false
 * because ended votes are expected there, and (null, VOTING) gives false, so the vote opens.
 */
fun isVotingFinished(
    state: String?,
    tab: VoteTab,
): Boolean = state == "finished" && tab == VoteTab.VOTING

/**
 * Centered placeholder of a 250dp image over the tab's empty message.
 */
@Composable
private fun VoteEmptyView(tab: VoteTab) {
    val emptyMessageRes = emptyVoteMessageRes(tab)
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_vote_default),
            contentDescription = null,
            modifier = Modifier.size(250.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(emptyMessageRes),
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * The whole card is the click target; it stacks the vote flag, a title of at most 3 lines, content
 * of at most 2 lines and the date range, with an arrow on the right.
 */
@Composable
private fun VoteItemCard(
    vote: Vote,
    tab: VoteTab,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
        shape = MaterialTheme.shapes.medium,
        colors =
            CardDefaults.cardColors(
                containerColor = androidx.compose.material3.MaterialTheme.colorScheme.surface,
            ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all width left after the 24dp arrow and the
                // 12dp gap, so long titles wrap or ellipsize instead of pushing the arrow off.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    // The flag colours depend on the page's tab, while its text depends only on
                    // vote.hasVoted.
                    VoteFlag(
                        modifier =
                            Modifier
                                .align(Alignment.Start)
                                .padding(bottom = 16.dp),
                        selectedTab = tab,
                        isVoted = vote.hasVoted,
                    )
                    Text(
                        text = vote.title,
                        modifier = Modifier.padding(bottom = 6.dp),
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style =
                            androidx.compose.material3
                                .MaterialTheme.typography.titleMedium
                                .withWeight(
                                    WeightRole.Medium,
                                ),
                    )
                    Text(
                        text = vote.content,
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text =
                            formatDueDate(
                                startDate = vote.startTime,
                                endDate = vote.endTime,
                            ),
                        color = androidx.compose.material3.MaterialTheme.colorScheme.outline,
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outlineVariant),
                )
            }
        }
    }
}

/**
 * The background comes from the tab and vote state: voted on the ongoing tab uses
 * primaryContainer, not voted uses surfaceVariant, and the ended tab always uses onSurface with
 * surface text, whatever isVoted is. The label shows voted or not voted.
 */
@Composable
fun VoteFlag(
    modifier: Modifier = Modifier,
    selectedTab: VoteTab,
    isVoted: Boolean = false,
) {
    val backgroundColor =
        when (selectedTab) {
            VoteTab.VOTING -> {
                if (isVoted) {
                    androidx.compose.material3.MaterialTheme.colorScheme.primaryContainer
                } else {
                    androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant
                }
            }

            VoteTab.VOTEND -> {
                androidx.compose.material3.MaterialTheme.colorScheme.onSurface
            }
        }
    val textColor =
        when (selectedTab) {
            VoteTab.VOTING -> androidx.compose.material3.MaterialTheme.colorScheme.onSurface
            VoteTab.VOTEND -> androidx.compose.material3.MaterialTheme.colorScheme.surface
        }
    val text =
        if (isVoted) {
            stringResource(R.string.vote_status_voted)
        } else {
            stringResource(R.string.vote_status_not_voted)
        }
    Surface(
        modifier = modifier,
        color = backgroundColor,
        shape = androidx.compose.foundation.shape.RoundedCornerShape(2.dp),
    ) {
        // The flag text ignores the system font scale.
        androidx.compose.runtime.CompositionLocalProvider(
            LocalDensity provides
                Density(
                    LocalDensity.current.density,
                    fontScale = 1f,
                ),
        ) {
            // Only fontScale is overridden and density is copied from the current one, so the dp
            // padding here still scales as usual.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                color = textColor,
                style =
                    androidx.compose.material3
                        .MaterialTheme.typography.bodySmall
                        .withWeight(WeightRole.Medium),
            )
        }
    }
}

const val PATH_VOTE = "/vote"
