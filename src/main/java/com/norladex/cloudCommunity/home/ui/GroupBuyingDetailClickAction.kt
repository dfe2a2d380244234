/*
 * Implementing () -> Unit lets the object go wherever a plain click lambda goes.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.groupbuying.Product

/**
 * Binds one group-buying product to the callback as a no-argument click handler.
 */
internal class GroupBuyingDetailClickAction(
    private val onGoToGroupBuyingDetailClick: (Any?) -> Unit,
    private val item: Product
) : () -> Unit {

    /**
     * The product is handed over typed as Any?.
     */
    override fun invoke() {
        onGoToGroupBuyingDetailClick.invoke(item)
    }
}
