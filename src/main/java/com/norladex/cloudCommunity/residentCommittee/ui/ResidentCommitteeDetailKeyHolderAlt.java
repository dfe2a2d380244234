package com.norladex.cloudCommunity.residentCommittee.ui;

/**
 * Keeps the view model type and the class name used as its lazy map key.
 */
public final class ResidentCommitteeDetailKeyHolderAlt {
    static ResidentCommitteeDetailViewModel keepFieldType;

    /**
     * Holds the same string as ResidentCommitteeDetailKeyHolder. Change the two together.
     */
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeDetailViewModel";
}
