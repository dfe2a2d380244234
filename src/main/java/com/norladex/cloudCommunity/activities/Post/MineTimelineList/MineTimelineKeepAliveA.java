package com.norladex.cloudCommunity.activities.Post.MineTimelineList;

public final class MineTimelineKeepAliveA {

    /**
     * Static field of type MineTimelineViewModel, kept so that type stays referenced.
     */
    static MineTimelineViewModel keepFieldType;

    /**
     * A plain string, so moving or renaming that class leaves this value unchanged.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.Post.MineTimelineList.MineTimelineViewModel";
}
