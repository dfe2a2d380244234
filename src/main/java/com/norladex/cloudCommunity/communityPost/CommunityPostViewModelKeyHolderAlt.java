/*
 * Repeats the same key as CommunityPostViewModelKeyHolder: the fully qualified
 * CommunityPostViewModel name plus a typed static field.
 */
package com.norladex.cloudCommunity.communityPost;

public final class CommunityPostViewModelKeyHolderAlt {
    static CommunityPostViewModel keepFieldType;

    public static String lazyClassKeyName = "com.norladex.cloudCommunity.communityPost.CommunityPostViewModel";
}
