/*
 * Keeps blocked post ids in one in-memory set guarded by the object's lock. Writers add ids, and
 * readers get a snapshot.
 */
package blocklist

/**
 * Ids of the posts the user blocked from a post's report menu. Post lists leave these posts out.
 * Kept for as long as the app runs.
 */
object BlockedPostStore {
    private val ids = HashSet<String>()

    @Synchronized
    fun blockPost(postId: String) {
        ids.add(postId)
    }

    /** A copy, so lists may read it on any thread. */
    val blockedIds: HashSet<String>
        @Synchronized get() = HashSet(ids)
}
