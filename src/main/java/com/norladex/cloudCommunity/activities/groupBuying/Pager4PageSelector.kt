/*
 * Each index emitted by the collected flow is looked up in imageDataList and handed to
 * onPageSelected; bad indices throw.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import kotlinx.coroutines.flow.FlowCollector

class Pager4PageSelector(
    private val onPageSelected: (ImageData) -> Unit,
    private val imageDataList: List<ImageData>
) : FlowCollector<Int> {
    suspend fun selectBanner(page: Int) {
        onPageSelected(imageDataList[page])
    }

    override suspend fun emit(value: Int) {
        selectBanner(value)
    }
}
