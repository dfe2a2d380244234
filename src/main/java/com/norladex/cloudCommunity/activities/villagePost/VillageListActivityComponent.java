/*
 * Declares the single injection entry point used by InjectableVillageListActivity.
 */
package com.norladex.cloudCommunity.activities.villagePost;

public interface VillageListActivityComponent {
      void injectVillageListActivity(VillageListActivity activity);

}
