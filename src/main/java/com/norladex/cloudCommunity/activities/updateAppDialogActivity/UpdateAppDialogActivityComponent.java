/*
 * Declares the single injection entry point used by InjectableUpdateAppDialogActivity.
 */
package com.norladex.cloudCommunity.activities.updateAppDialogActivity;

public interface UpdateAppDialogActivityComponent {
      void injectUpdateAppDialogActivity(UpdateAppDialogActivity activity);

}
