/*
 * Supplies the activity's default ViewModel factory, reading it on each call rather than at
 * construction.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
