/*
 * Lists the kinds of dialog the vote screen distinguishes.
 */
package com.norladex.cloudCommunity.vote.ui

enum class VoteDialogType {
    Submit,
    Leave,
    Override,
    DuedReload,
    SingleVote,
}
