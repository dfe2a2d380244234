/*
 * Each invocation reloads the service through the view model's fetchService, so an instance can
 * serve as a refresh action.
 */
package com.norladex.cloudCommunity.activities.household

class HouseholdDetailRefresh(
    private val viewModel: HouseholdDetailViewModel
) : () -> Unit {
    fun refreshService() {
        viewModel.fetchService()
    }

    override fun invoke() {
        refreshService()
    }
}
