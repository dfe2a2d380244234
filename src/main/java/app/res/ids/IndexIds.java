/*
 * Holds four index constants and a four-entry int array; indices 0 to 3 select its entries.
 */
package app.res.ids;

public abstract class IndexIds {

    public static final int firstIndex = 0;

    public static final int secondIndex = 1;

    public static final int thirdIndex = 2;

    public static final int fourthIndex = 3;

    /**
     * It has four entries, so fourthIndex, which is 3, is the highest valid index.
     */
    public static final int[] resourceIdArray = new int[]{
            2130903121,
            2130903542,
            2130903684,
            2130904586
    };

}
