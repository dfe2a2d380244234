/*
 * Holds three integer resource identifier constants as public static finals.
 */
package resources;

public abstract class ResourceIds {
    public static final int resourceIdFirst = 2130903099;
    public static final int resourceIdSecond = 2130903784;
    public static final int resourceIdThird = 2130904079;
}
