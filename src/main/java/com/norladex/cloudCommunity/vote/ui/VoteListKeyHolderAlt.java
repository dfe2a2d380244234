/*
 * Pairs a static field typed as VoteListViewModel with a public string that holds its class name.
 */
package com.norladex.cloudCommunity.vote.ui;

public final class VoteListKeyHolderAlt {
    static VoteListViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.vote.ui.VoteListViewModel";
}
