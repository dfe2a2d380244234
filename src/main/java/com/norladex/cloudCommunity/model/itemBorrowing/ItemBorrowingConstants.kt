/*
 * Gathers the item-borrowing endpoint paths, intent key and URI query key. The list path is
 * appended to the API base URL from ServiceConstants, and the reservation path to the web base
 * URL.
 */
package com.norladex.cloudCommunity.model.itemBorrowing

import com.norladex.cloudCommunity.model.ServiceConstants

class ItemBorrowingConstants {
    companion object {

        const val CLOUD_CODE_NORVALIO_STORE_ITEM_LIST_URL = "norvalioStoreItems/app"
        fun getNorvalioStoreItemListUrl() = ServiceConstants.getBaseUrl() + CLOUD_CODE_NORVALIO_STORE_ITEM_LIST_URL

        const val INTENT_KEY_ITEM_BORROWING = "item_borrowing"
        const val CLOUD_CODE_RESERVATION = "resident/norvalio-store-item/apply"
        fun getReservationUrl() = ServiceConstants.getBaseWebUrl() + CLOUD_CODE_RESERVATION

        // Uri Query
        const val URI_KEY_ITEM_ID = "itemId"
    }
}
