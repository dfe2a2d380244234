/*
 * A single-method callback that receives a Context once one is available.
 */
package com.norladex.cloudCommunity.activities;

import android.content.Context;

public interface ContextAvailableListener {
  void onContextAvailable(Context context);
}
