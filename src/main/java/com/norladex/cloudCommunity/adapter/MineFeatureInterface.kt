/*
 * Callbacks a feature grid invokes, one per feature tile; an implementer must supply all five.
 */
package com.norladex.cloudCommunity.adapter

/**
 * The clicks of the My Info feature grid (MainMineFeatureAdapter), one per feature.
 */
interface MineFeatureInterface {
    fun onCommunityServiceClick()
    fun onParcelBoxClick()
    fun onHouseholdOpenClick()
    fun onStoreManageClick()
    fun onVillageNoticeClick()
}
