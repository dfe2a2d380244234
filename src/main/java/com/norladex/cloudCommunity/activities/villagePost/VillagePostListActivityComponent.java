/*
 * Declares the single injection entry point used by InjectableVillagePostListActivity.
 */
package com.norladex.cloudCommunity.activities.villagePost;

public interface VillagePostListActivityComponent {
      void injectVillagePostListActivity(VillagePostListActivity activity);

}
