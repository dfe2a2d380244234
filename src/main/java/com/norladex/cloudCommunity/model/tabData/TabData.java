/*
 * Base description of a home tab: subclasses supply title, icon and class name, while
 * selectability defaults to true and arguments to an empty Bundle.
 */
package com.norladex.cloudCommunity.model.tabData;

import android.os.Bundle;

public abstract class TabData {
    public TabData() {
    }

    public abstract int getTitleRes();

    public abstract int getImageRes();

    public boolean getIsSelectable() {
        return true;
    }

    /**
     * Builds a new empty Bundle on every call, so callers can add to it without affecting other
     * tabs.
     */
    public Bundle getArgs() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    public abstract String getClassName();
}
