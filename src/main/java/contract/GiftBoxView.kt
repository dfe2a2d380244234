/*
 * Shows gift boxes, the expired-box state and messages given as string resources.
 */
package contract

import com.norladex.cloudCommunity.model.giftbox.GiftBox

interface GiftBoxView : BaseView {
    fun showGiftBoxes(list: List<@JvmSuppressWildcards GiftBox>)
    fun showExpiredBoxes()
    fun showMessageRes(strRes: Int)
    fun hideLoading()
}
