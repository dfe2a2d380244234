/*
 * Draws one group-buying product in a lazy row. The item at the index is cast to Product, and its
 * vendor name, name and cover image URL are read. These values go to commonItem with a remembered
 * GroupBuyingDetailClickAction, which is built from the callback and the product.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.norladex.cloudCommunity.model.groupbuying.Product

class GroupBuyingBarItem(
    private val items: List<*>,
    private val onGoToGroupBuyingDetailClick: (Any?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope0: LazyItemScope,
        index: Int,
    ) {
        lazyItemScope0.renderGroupBuyingItem(index)
    }

    @Composable
    private fun LazyItemScope.renderGroupBuyingItem(
        index: Int,
    ) {
        // items must hold only Product values, or this cast throws a ClassCastException.
        val __item = items[index] as Product
        val ___username = __item.venderName
        val ___title = __item.name
        // A missing cover image, or a null URL, becomes an empty string instead of null.
        val ___coverImgUrl = __item.coverImage?.url ?: ""
        // Recreate the click action when the callback or the product instance changes.
        val ___clickAction = remember(onGoToGroupBuyingDetailClick, __item) {
            GroupBuyingDetailClickAction(onGoToGroupBuyingDetailClick, __item)
        }
        @Suppress("UNCHECKED_CAST")
        commonItem(3.5f, ___username, ___title, ___coverImgUrl, 1.0f, ___clickAction as () -> Unit)
    }
}
