package badge

/**
 * Red-dot state of MainActivity's tab bar; the timeline tab has none.
 */
data class BadgeState(
    val homeBadge: Boolean = false,
    val communityBadge: Boolean = false,
    val myInfoBadge: Boolean = false,
)
