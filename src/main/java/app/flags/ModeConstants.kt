/*
 * Holds integer mode values, each produced by an identity function returning its argument
 * unchanged.
 */
package app.flags

abstract class ModeConstants private constructor() {

    companion object {
        val DEFAULT_MODE = identity(1)
        private val MODE_0 = identity(0)
        private val MODE_2 = identity(2)
        private val MODE_3 = identity(3)
        private val MODE_4 = identity(4)

        fun identity(mode: Int): Int = mode
    }
}
