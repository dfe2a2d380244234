/*
 * Lists the vote tabs, each tied to a string resource for its title.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.annotation.StringRes
import com.norladex.communityPlus.R

enum class VoteTab(@param:StringRes val titleRes: Int) {
    VOTING(R.string.vote_ing),
    VOTEND(R.string.vote_end),
}
