/*
 * Toasts come either as literal text or as a string resource. The three loading kinds are
 * singletons, matched by type and carrying no data.
 */
package event

import androidx.annotation.StringRes

/**
 * A one-off request from a view model to its screen; BaseFragment2.handleViewEvent carries out the
 * kinds below. Open, so a screen's own events can travel on the same channel.
 */
abstract class ViewEvent {
    class ToastMessage(val text: String) : ViewEvent()
    class ToastRes(@StringRes val resId: Int) : ViewEvent()
    object ShowLoading : ViewEvent()
    object HideLoading : ViewEvent()
    object DismissLoading : ViewEvent()
}
