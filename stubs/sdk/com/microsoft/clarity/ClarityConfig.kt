// Stand-in for Microsoft Clarity's settings class (not served by the registry); see Clarity.kt.
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

class ClarityConfig(val projectId: String, val logLevel: LogLevel)
