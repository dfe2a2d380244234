/*
 * Supplies CreationExtras for ViewModel creation, using the optional producer first and otherwise
 * the activity's defaults.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        var extras: CreationExtras? = null
        if (this.extrasProducer != null) {
            extras = extrasProducer.invoke()
        }
        // extras stays null only when no producer was given, since the producer returns a non-null
        // value.
        return extras ?: this.activity.defaultViewModelCreationExtras
    }
}
