package com.norladex.cloudCommunity.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// 將執行緒送上 View lifecycle

fun <T> Fragment.subscribe(flow: Flow<T>, observer: FlowCollector<T>) {
    // Collection is bound to the view lifecycle and is cancelled in onDestroyView. It must be
    // called only while the view exists, or viewLifecycleOwner throws.
    viewLifecycleScope.launch {
        flow.collect(observer)
    }
}

fun <T> LifecycleOwner.subscribe(flow: Flow<T>, observer: FlowCollector<T>) {
    // Collection is cancelled when this owner is destroyed.
    lifecycleScope.launch {
        flow.collect(observer)
    }
}

/**
 * Returns a [LifecycleCoroutineScope] for the given [Fragment]'s view.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope
