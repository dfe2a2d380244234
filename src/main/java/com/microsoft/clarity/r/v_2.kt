package com.microsoft.clarity.r

import com.microsoft.clarity.c.c_2

/**
 * Retry runner.
 *
 * Executes a task that returns a [u_2], retrying up to
 * three times while the result is [r_2] or the task throws. Returns the
 * [s_2] on success, or throws [c_2] after all attempts are exhausted.
 *
 * @see s_2
 * @see r_2
 */
object v_2 {

    /**
     * Execute [task] repeatedly until it returns an [s_2].
     * [r_2] results and exceptions count against the attempt limit.
     *
     * @param task The task to execute; returns a [u_2].
     * @return The [s_2] from the first successful attempt.
     * @throws c_2 when all attempts end with [r_2].
     */
    @JvmStatic
    fun a(task: () -> Any?): s_2 {
        val maxAttempts = 3
        var attempt = 0
        while (attempt < maxAttempts) {
            try {
                // A result that is not a [u_2] fails the cast and counts as an attempt. A null
                // result counts as nothing.
                when (val result = task.invoke() as u_2?) {
                    is s_2 -> return result
                    is r_2 -> attempt++
                    // Other results are retried without counting as an attempt.
                    else -> {}
                }
            } catch (e: java.lang.Exception) {
                // When exceptions use up the last attempt, the exception itself is rethrown, not
                // [c_2].
                if (++attempt >= maxAttempts) throw e
            }
        }
        // Reached when the attempts end in [r_2] results, or in a mix such as two exceptions then
        // one [r_2].
        throw c_2(maxAttempts)
    }
}
