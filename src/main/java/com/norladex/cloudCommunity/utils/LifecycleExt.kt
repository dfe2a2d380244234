/*
 * Starts collecting a Flow in a lifecycle-bound coroutine scope, so collection is cancelled when
 * that lifecycle ends.
 */
package com.norladex.cloudCommunity.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// 將執行緒送上 View lifecycle

fun <T> subscribeInFragment(fragment: Fragment, flow: Flow<T>, observer: FlowCollector<T>) {
    // Uses the fragment's view lifecycle, so collection stops at onDestroyView. viewLifecycleOwner
    // throws if the view has not been created, so call this only after the view is created.
    fragment.viewLifecycleScope.launch {
        flow.collect(observer)
    }
}

fun <T> LifecycleOwner.subscribeInLifecycle(flow: Flow<T>, observer: FlowCollector<T>) {
    // This scope belongs to the owner itself and lasts until the owner is destroyed, which is
    // longer than a fragment's view.
    lifecycleScope.launch {
        flow.collect(observer)
    }
}

// The same, with the owner passed first.
@JvmName("subscribeInLifecycleOf")
fun <T> subscribeInLifecycle(lifecycleOwner: LifecycleOwner, flow: Flow<T>, observer: FlowCollector<T>) =
    lifecycleOwner.subscribeInLifecycle(flow, observer)

/**
 * Returns a [LifecycleCoroutineScope] for the given [Fragment]'s view.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope
