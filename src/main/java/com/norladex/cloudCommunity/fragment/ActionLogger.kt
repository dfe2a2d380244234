/*
 * Being Parcelable lets an implementation travel inside a fragment's argument Bundle; logAction
 * needs only a Context to record it.
 */
package com.norladex.cloudCommunity.fragment

import android.content.Context
import android.os.Parcelable

/**
 * An analytics action that a screen hands to a fragment in its arguments; the fragment logs it
 * when the user performs the action (EditAddressFragment: on save).
 */
interface ActionLogger : Parcelable {
    fun logAction(context: Context)
}
