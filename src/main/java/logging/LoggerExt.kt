package logging

/** Kotlin's short form of [Logger.d]. */
fun logd(message: Any?) = Logger.d(message)
