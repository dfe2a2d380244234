/*
 * Submits an offer text for one cooperative store. It checks the title and content, then posts
 * them with the store's object id through StoreOfferApi. The companion handler shows success and
 * hands the returned offer to the view.
 */
package com.norladex.cloudCommunity.mvpPresenter

import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer
import com.norladex.communityPlus.R
import contract.OfferPresenter
import contract.OfferView
import api.StoreOfferApi

class StoreOfferPresenter(
    private val store: CoopStore,
    private val view: OfferView,
    private val model: StoreOfferApi
) : OfferPresenter {

    override fun submitOffer(title: String, content: String) {
        val storeOffer = store.getOffer("privileged")
        val communities = storeOffer.norvalioCommunitiesStrList
        // The checks run only when something is entered or the privileged offer has communities. A
        // blank title and blank content with no communities are posted unchecked. The length
        // checks use the untrimmed text, so a title of three spaces and one letter passes.
        if (title.trim().length > 0 ||
            content.trim().length > 0 ||
            communities.isNotEmpty()
        ) {
            if (title.length < 4) {
                view.showMessageRes(R.string.coop_store_offer_invalid_title)
                return
            }

            if (content.length == 0) {
                view.showMessageRes(R.string.coop_store_offer_invalid_content)
                return
            }
        }

        view.setLoading(false)
        model.postStoreOffer(store.objectId, title, content,
            { isSuccess, storeOffer, errorHandler ->
                onOfferUpdated(
                    this,
                    isSuccess,
                    storeOffer,
                    errorHandler
                )
            }
        )
    }

    companion object {
        private fun onOfferUpdated(
            presenter: StoreOfferPresenter,
            isSuccess: Boolean,
            result: StoreOffer?,
            errorHandler: ErrorHandler?
        ) {
            if (isSuccess) {
                presenter.view.showMessageRes(R.string.update_success)
                presenter.view.onOfferResult(result!!)
            } else {
                presenter.view.handleError(errorHandler)
            }
            presenter.view.dismissLoading()
        }
    }
}
