package event

/**
 * A one-off instruction from a ViewModel to its screen; BaseFragment2.handleViewEvent carries out
 * these common ones, and a screen's own events (e.g. RepairEvent) extend this type.
 */
open class ViewEvent {
    class ToastMessage(val text: String) : ViewEvent()
    class ToastRes(val resId: Int) : ViewEvent()
    object HideLoading : ViewEvent()
    object DismissLoading : ViewEvent()
}
