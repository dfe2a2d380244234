/*
 * Turns a (String?) handler into a Product callback that invokes it with the selected product's
 * objectId.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.groupbuying.Product

internal class ProductSelectHandler(private val onGroupBuyingClick: (String?) -> Unit) : (Product) -> Unit {
    fun selectProduct(product: Product) {
        onGroupBuyingClick.invoke(product.objectId)
    }

    override fun invoke(product: Product) {
        selectProduct(product)
    }
}
