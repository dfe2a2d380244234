/*
 * Besides BaseView's calls, the editor shows string-resource messages, toggles loading and
 * receives the resulting StoreOffer.
 */
package contract

import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer

/**
 * A store-offer editor: messages and loading come from BaseFragment2, the saved offer goes back to
 * the host.
 */
interface OfferView : BaseView {
    fun showMessageRes(strRes: Int)
    fun setLoading(loading: Boolean)
    fun onOfferResult(storeOffer: StoreOffer)
}
