// Stand-in (Microsoft Clarity is not served): the result of one attempt that the retry runner v_2 reads.
package com.microsoft.clarity.r

/** One attempt's result: [s_2] ends the retries, [r_2] asks for another attempt. */
sealed class u_2

/** A successful attempt; v_2.a returns it. */
open class s_2 : u_2()

/** A failed attempt that is worth retrying. */
open class r_2 : u_2()
