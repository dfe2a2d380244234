/*
 * Declares the single injection entry point used by InjectableVillagePostSearchResultActivity.
 */
package com.norladex.cloudCommunity.activities.villagePost;

public interface VillagePostSearchResultActivityComponent {
      void injectVillagePostSearchResultActivity(VillagePostSearchResultActivity activity);

}
