/*
 * Bundles a vote dialog's type with an optional title, confirm text and confirm callback.
 */
package com.norladex.cloudCommunity.vote.ui

data class VoteDialogState(
    val type: VoteDialogType,
    val title: String? = null,
    val confirmText: String? = null,
    val onConfirm: (() -> Unit)? = null,
)
