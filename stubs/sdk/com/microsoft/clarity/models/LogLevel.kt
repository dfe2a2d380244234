// Stand-in for Microsoft Clarity's log level (not served by the registry); see ../Clarity.kt.
package com.microsoft.clarity.models

enum class LogLevel { Info }
