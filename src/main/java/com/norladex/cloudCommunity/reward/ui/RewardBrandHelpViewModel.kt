/*
 * Loads the same reward rule as a ViewModel, fetching it at most once per instance and parsing it
 * into serial-and-text rows. The result is published through uiState, which the screen collects
 * for rendering. On failure the loading flag is cleared and a one-shot ClosePage event is sent on
 * uiEventFlow, which the screen collects for navigation.
 */
package com.norladex.cloudCommunity.reward.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi
import com.norladex.cloudCommunity.reward.domain.RewardActivityRule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RewardBrandHelpViewModel(
    private val paymentRewardService: PaymentRewardApi,
) : ViewModel() {
    private val _uiState = MutableStateFlow(RewardBrandHelpUiState())
    val uiState: StateFlow<RewardBrandHelpUiState> = _uiState.asStateFlow()

    private val _uiEventFlow = MutableSharedFlow<RewardBrandHelpEvent>()
    val uiEventFlow = _uiEventFlow.asSharedFlow()

    /**
     * Guards loadOnce, so a recreated screen that reuses this ViewModel does not fetch again.
     */
    private var loadedOnce = false

    fun loadOnce() {
        if (loadedOnce) return
        loadedOnce = true
        fetchRule()
    }

    private fun fetchRule() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                val response = paymentRewardService.getRewardActivityRule()
                if (response.isSuccessful) {
                    val rule = response.body()?.rewardActivityRule
                    applyRule(rule)
                } else {
                    emitExit()
                }
            } catch (_: Exception) {
                emitExit()
            }
        }
    }

    private fun emitExit() {
        _uiState.update { it.copy(isLoading = false) }
        // The shared flow has no replay, so the close event only reaches collectors that are
        // already subscribed when it is emitted.
        viewModelScope.launch { _uiEventFlow.emit(RewardBrandHelpEvent.ClosePage) }
    }

    private fun applyRule(rule: RewardActivityRule?) {
        if (rule == null) {
            emitExit()
            return
        }
        _uiState.update {
            it.copy(
                isLoading = false,
                slogan = rule.slogan,
                eventRules = parseLines(rule.description),
                statements = parseLines(rule.eventRule),
            )
        }
    }

    private fun parseLines(raw: String): List<RuleItem> {
        // lineSequence splits on any line break; each line is trimmed and blank ones are dropped,
        // so an empty string yields an empty list.
        return raw
            .lineSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .map { line -> splitLine(line) }
            .toList()
    }

    // Separates a short leading serial number such as "1. " from the rest of the line.
    private fun splitLine(line: String): RuleItem {
        val dotIndex = line.indexOf(". ")
        // Allows one to three characters before the dot. For example, "12. Earn points" gives
        // dotIndex 2, number "12. " and text "Earn points". "Note. Read" (index 4), or a line
        // starting with ". " (index 0), stays whole.
        return if (dotIndex in 1..3) {
            val number = line.substring(0, dotIndex + 1) + " "
            val text = line.substring(dotIndex + 2)
            RuleItem(number, text)
        } else {
            RuleItem("", line)
        }
    }
}
