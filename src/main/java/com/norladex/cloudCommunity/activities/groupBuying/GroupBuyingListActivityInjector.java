/*
 * Contract for injecting dependencies into a GroupBuyingListActivity instance.
 */
package com.norladex.cloudCommunity.activities.groupBuying;

public interface GroupBuyingListActivityInjector {
  void inject(GroupBuyingListActivity activity);
}
