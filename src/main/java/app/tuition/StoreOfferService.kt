/*
 * Posts a store offer by forwarding the store ID, title and content to
 * StoreService.postStoreOffer. The category given at construction is added to every post. Results
 * arrive through the supplied callback.
 */
package app.tuition

import api.StoreOfferApi
import callback.ResultCallback
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService

/**
 * Concrete implementation of the store offer service.
 * Uses a pre-configured category.
 */
class StoreOfferService(private val category: String) : StoreOfferApi {

    override fun postStoreOffer(storeId: String, title: String, content: String,
                                uiCallBack: ResultCallback<StoreOffer>) {
        StoreService.postStoreOffer(storeId, title, content, category, uiCallBack)
    }
}
