/*
 * Holds one constant integer resource id, set in a static initializer.
 */
package app.ids;

public abstract class AltResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131886201;
    }
}
