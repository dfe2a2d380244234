/*
 * Takes a URL string and discards it; calling it has no effect.
 */
package com.norladex.cloudCommunity.activities.household

internal object AcceptUrlAction : Function1<String, Unit> {

    override fun invoke(url: String) {
        // no-op
    }
}
