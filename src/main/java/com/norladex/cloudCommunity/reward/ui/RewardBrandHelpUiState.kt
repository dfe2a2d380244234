/*
 * Screen state for reward brand help; the defaults describe an empty, idle page.
 */
package com.norladex.cloudCommunity.reward.ui

data class RewardBrandHelpUiState(
    val isLoading: Boolean = false,
    val slogan: String = "",
    val statements: List<RuleItem> = emptyList(),
    val eventRules: List<RuleItem> = emptyList()
)
