/*
 * Sealed set of three repair states, each carrying defaults for a label string resource, a
 * background drawable and a text colour resource for display. The converter stores states by their
 * simple class name, so renaming a subclass changes the JSON values that it writes and recognises.
 */
package com.norladex.cloudCommunity.model.communityRepair

import com.norladex.communityPlus.R

sealed class CommunityRepairState(
    open var strId: Int,
    open var background: Int,
    open var textColor: Int,
) {
    data class notifying(
        override var strId: Int = R.string.community_repair_state_notifying,
        override var background: Int = R.drawable.bg_color_main_bg_plus1_round_radius2,
        override var textColor: Int = R.color.black_38,
    ) : CommunityRepairState(strId, background, textColor)

    data class handling(
        override var strId: Int = R.string.community_repair_state_handling,
        override var background: Int = R.drawable.text_pink_background,
        override var textColor: Int = R.color.black_38,
    ) : CommunityRepairState(strId, background, textColor)

    /**
     * Only finished uses white text, to suit the black background drawable.
     */
    data class finished(
        override var strId: Int = R.string.community_repair_state_finished,
        override var background: Int = R.drawable.text_black_background,
        override var textColor: Int = R.color.white_color,
    ) : CommunityRepairState(strId, background, textColor)

}
