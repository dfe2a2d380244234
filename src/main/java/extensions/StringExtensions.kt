package extensions

/** The number the text holds, or [default] when it holds none (e.g. "1a" gives the default). */
fun String.toLongOrDefault(default: Long): Long = toLongOrNull() ?: default
