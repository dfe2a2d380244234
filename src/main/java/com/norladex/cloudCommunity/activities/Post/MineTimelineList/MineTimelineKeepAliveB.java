package com.norladex.cloudCommunity.activities.Post.MineTimelineList;

public final class MineTimelineKeepAliveB {

    /**
     * Same static MineTimelineViewModel reference as MineTimelineKeepAliveA, kept independently.
     */
    static MineTimelineViewModel keepFieldType;

    /**
     * A plain string that must be updated by hand if that class moves.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.Post.MineTimelineList.MineTimelineViewModel";
}
