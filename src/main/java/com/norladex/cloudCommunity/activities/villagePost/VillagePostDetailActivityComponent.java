/*
 * Declares the single injection entry point used by InjectableVillagePostDetailActivity.
 */
package com.norladex.cloudCommunity.activities.villagePost;

public interface VillagePostDetailActivityComponent {
      void injectVillagePostDetailActivity(VillagePostDetailActivity activity);

}
