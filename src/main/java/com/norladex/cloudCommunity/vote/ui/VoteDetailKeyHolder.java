/*
 * Pairs a static field typed as VoteDetailViewModel with a public string that holds its class
 * name.
 */
package com.norladex.cloudCommunity.vote.ui;

public final class VoteDetailKeyHolder {
    static VoteDetailViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.vote.ui.VoteDetailViewModel";
}
