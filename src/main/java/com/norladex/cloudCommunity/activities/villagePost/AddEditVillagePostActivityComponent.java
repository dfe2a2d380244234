/*
 * Declares the single injection entry point used by InjectableAddEditVillagePostActivity.
 */
package com.norladex.cloudCommunity.activities.villagePost;

public interface AddEditVillagePostActivityComponent {
      void injectAddEditVillagePostActivity(AddEditVillagePostActivity activity);

}
