/*
 * Declares saving a titled offer for a store id, with the saved StoreOffer or an error reported
 * through uiCallBack.
 */
package api

import callback.ResultCallback
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer

/**
 * Saves a store's offer of one category; the callback gets the offer as saved.
 */
interface StoreOfferApi {
    fun postStoreOffer(storeId: String, title: String, content: String, uiCallBack: ResultCallback<StoreOffer>)
}
