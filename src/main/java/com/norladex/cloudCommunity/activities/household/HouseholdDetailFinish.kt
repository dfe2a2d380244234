/*
 * A function object that closes the screen by running the given finishActivity callback whenever
 * it is invoked.
 */
package com.norladex.cloudCommunity.activities.household

class HouseholdDetailFinish(
    private val finishActivity: () -> Unit
) : () -> Unit {
    fun finishScreen() {
        finishActivity()
    }

    override fun invoke() {
        finishScreen()
    }
}
