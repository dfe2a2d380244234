// Stand-in (Microsoft Clarity is not served): thrown by the retry runner r.v_2 when every attempt failed.
package com.microsoft.clarity.c

class c_2(attempts: Int) : Exception("Gave up after $attempts attempts")
