package com.norladex.cloudCommunity.residentCommittee.ui;

/**
 * Keeps the view model type and the class name used as its lazy map key.
 */
public final class ResidentCommitteeListKeyHolderAlt {
    static ResidentCommitteeListViewModel keepFieldType;

    /**
     * Holds the same string as ResidentCommitteeListKeyHolder. Change the two together.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeListViewModel";
}
