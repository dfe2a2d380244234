/*
 * Mutable query-parameter holder; every field has a default, so no-argument construction works.
 */
package app.deeplink.branch

import java.util.Date

data class BranchUrlQueryParameter(
	var name: String? = null,
	var value: String? = null,
	var timestamp: Date? = null,
	var isDeepLink: Boolean = false,
	var validityWindow: Long = 0
)
