/*
 * Orders home items by idxMap's index for their featureName; unmapped names become null, and
 * compareValues sorts them first.
 */
package com.norladex.cloudCommunity.home.ui

class SortByIndexComparator(
    private val idxMap: Map<String, Int>
): Comparator<HomeViewModel.HomeViewItem> {
    override fun compare(first: HomeViewModel.HomeViewItem, second: HomeViewModel.HomeViewItem): Int =
        compareValues(
            idxMap[first.featureName],
            idxMap[second.featureName],
        )
}
