/*
 * One numbered rule line, where serialNumber is kept as text beside its content.
 */
package com.norladex.cloudCommunity.reward.ui

data class RuleItem(
    val serialNumber: String,
    val content: String
)
