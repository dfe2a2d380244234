/*
 * Keeps CommunityPostViewModel's fully qualified name as a string key, beside a static field of
 * that type.
 */
package com.norladex.cloudCommunity.communityPost;

public final class CommunityPostViewModelKeyHolder {
    static CommunityPostViewModel keepFieldType;

    public static String lazyClassKeyName = "com.norladex.cloudCommunity.communityPost.CommunityPostViewModel";
}
