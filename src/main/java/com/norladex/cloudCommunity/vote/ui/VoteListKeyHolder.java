/*
 * Pairs a static field typed as VoteListViewModel with a string holding its class name.
 */
package com.norladex.cloudCommunity.vote.ui;

public final class VoteListKeyHolder {
    static VoteListViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.vote.ui.VoteListViewModel";
}
