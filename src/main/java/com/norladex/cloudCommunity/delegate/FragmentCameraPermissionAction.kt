/*
 * Dialog OK action for fragments: builds the settings intent from the given context and starts it
 * through the fragment.
 */
package com.norladex.cloudCommunity.delegate

import android.content.Context
import androidx.fragment.app.Fragment
import settings.SettingsIntents

internal class FragmentCameraPermissionAction(private val fragment: Fragment, private val context: Context) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(SettingsIntents.settingsIntent(context))
    }
}
