/*
 * Holds the keyword request key and a school-code URL rebuilt from the service base URL on each
 * read.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import com.norladex.cloudCommunity.model.ServiceConstants

class SchoolConstants {
	companion object {
		const val JSON_PARAM_KEY_WORD = "keyword"

		val schoolCodeUrl
			get() = ServiceConstants.getBaseUrl() + "thirdParties/ctbc/tuitionFees/schoolCodes"
	}
}
