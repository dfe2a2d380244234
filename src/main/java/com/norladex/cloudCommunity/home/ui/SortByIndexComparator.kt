package com.norladex.cloudCommunity.home.ui

class SortByIndexComparator(
    private val idxMap: Map<String, Int>
): Comparator<HomeViewModel.HomeViewItem> {
    /**
     * Features missing from idxMap compare as null, and null sorts before every index.
     */
    override fun compare(p0: HomeViewModel.HomeViewItem, p1: HomeViewModel.HomeViewItem): Int =
        compareValues(
            idxMap[p0.featureName],
            idxMap[p1.featureName],
        )
}
