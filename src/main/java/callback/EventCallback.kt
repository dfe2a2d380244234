package callback

/** Hands one value (a chosen item, a memo text) from a view or dialog back to its caller. */
typealias EventCallback<T> = (T) -> Unit
