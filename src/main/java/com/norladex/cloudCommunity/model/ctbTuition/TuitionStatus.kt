/*
 * Lists the two tuition states, pending and paid.
 */
package com.norladex.cloudCommunity.model.ctbTuition

enum class TuitionStatus {
	pending, paid
}
