/*
 * Holds one compile-time int constant, which Java inlines into callers, so changing it means
 * rebuilding them.
 */
package app.res.ids;

public abstract class ResourceIds {

    public static final int resourceId = 2131820544;

}
