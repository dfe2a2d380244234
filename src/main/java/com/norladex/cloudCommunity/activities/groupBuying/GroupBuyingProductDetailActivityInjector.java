/*
 * Contract for injecting dependencies into a GroupBuyingProductDetailActivity instance.
 */
package com.norladex.cloudCommunity.activities.groupBuying;

public interface GroupBuyingProductDetailActivityInjector {
  void inject(GroupBuyingProductDetailActivity activity);
}
