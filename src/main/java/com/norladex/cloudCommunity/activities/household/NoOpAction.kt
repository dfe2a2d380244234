/*
 * Zero-argument function value that returns Unit and has no effect.
 */
package com.norladex.cloudCommunity.activities.household

internal object NoOpAction : Function0<Unit> {

    override fun invoke() {
        // no-op
    }
}
