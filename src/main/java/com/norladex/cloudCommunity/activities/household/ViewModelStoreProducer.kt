/*
 * Returns the activity's ViewModelStore on each call, so ViewModels are scoped to that activity.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
