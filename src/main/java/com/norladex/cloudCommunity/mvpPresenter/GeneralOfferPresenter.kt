/*
 * Validates and submits an offer for one CoopStore through StoreOfferApi, and reports the outcome
 * to the OfferView. submitOffer checks the input and starts the request with the store's objectId.
 * notifyOfferResult then turns the callback into view calls.
 */
package com.norladex.cloudCommunity.mvpPresenter

import contract.OfferPresenter
import contract.OfferView
import api.StoreOfferApi
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer
import com.norladex.communityPlus.R

class GeneralOfferPresenter(private val store: CoopStore,
                                private val view: OfferView,
                                private val model: StoreOfferApi
): OfferPresenter {

    /**
     * A successful result must carry an offer, or the !! throws. Loading is hidden on both paths.
     */
    private fun notifyOfferResult(presenter:GeneralOfferPresenter, success: Boolean,  offer: StoreOffer?, error: ServiceConstants.ErrorHandler?) {
        if (success) {
            presenter.view.showMessageRes(R.string.update_success)
            presenter.view.onOfferResult(offer!!)
        } else {
            presenter.view.handleError(error)
        }
        presenter.view.dismissLoading()
    }

    /**
     * A title shorter than 4 characters or empty content shows a message, and no request is made.
     */
    override fun submitOffer(title: String, content: String) {
        // Example: the title "abc" (3 characters) stops here and "abcd" passes. Content is only
        // checked for being empty, so a single space passes.
        if (title.length < 4) {
            view.showMessageRes(R.string.coop_store_offer_invalid_title)
            return
        } else if (content.length == 0) {
            view.showMessageRes(R.string.coop_store_offer_invalid_content)
            return
        }
        view.setLoading(false)
        // The callback hands this presenter to notifyOfferResult, which reaches the view through
        // it.
        model.postStoreOffer(store.objectId,title, content, { success, offer, error ->
            notifyOfferResult(this,success,offer,error)
        })

    }
}
