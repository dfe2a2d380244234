/*
 * Serializes work under a name: threads in this process share one reentrant lock per name, kept in
 * a static map, and an optional file lock on "<name>.lck" in the given directory adds exclusion
 * across processes. Callers must pair lock() with unlock(). lock() takes the thread lock before
 * the file lock, and unlock() closes the file channel before it releases the thread lock.
 */
package app.lock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(
    name: String,
    lockDirectory: File?,
    private val fileLockEnabled: Boolean
) {
    private val threadLock: Lock
    private val lockFile: File?
    private var channel: FileChannel? = null

    init {
        this.threadLock = LockRegistry.getLock(factory, name)
        this.lockFile = lockDirectory?.let { File(it, "$name.lck") }
    }

    fun lock(isFileLockEnabled: Boolean = this.fileLockEnabled) {
        threadLock.lock()
        if (isFileLockEnabled) {
            try {
                val targetFile = this.lockFile
                    ?: throw IOException("No lock directory was provided.")
                targetFile.parentFile?.mkdirs()
                channel = FileOutputStream(this.lockFile).channel.also { it.lock() }
            } catch (ignored: IOException) {
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } catch (ignored: IOException) {
        }
        threadLock.unlock()
    }

    private class LockRegistry {
        private fun obtainLock(lockName: String): Lock =
            synchronized(locks) {
                locks.getOrPut(lockName) { ReentrantLock() }
            }

        companion object {
            fun getLock(registry: LockRegistry, lockName: String): Lock {
                return registry.obtainLock(lockName)
            }
        }
    }

    companion object {
        private val factory = LockRegistry()
        private val locks: MutableMap<String, Lock> = HashMap()
    }
}
