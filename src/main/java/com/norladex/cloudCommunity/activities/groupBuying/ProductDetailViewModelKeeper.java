/*
 * Names GroupBuyingProductDetailViewModel by its fully qualified class name and declares a static
 * field of that type.
 */
package com.norladex.cloudCommunity.activities.groupBuying;

public final class ProductDetailViewModelKeeper {

    public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailViewModel";

    static GroupBuyingProductDetailViewModel keepFieldType;
}
