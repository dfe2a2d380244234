/*
 * Formats seconds as minutes:seconds, e.g. 125.7f gives "2:05".
 */
package app.util.time

object TimeFormatter {
    @JvmStatic
    fun formatDuration(second: Float): String {
        return String.format("%d:%02d", (second / 60).toInt(), (second % 60).toInt())
    }
}
