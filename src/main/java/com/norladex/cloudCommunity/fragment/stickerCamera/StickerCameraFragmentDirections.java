/*
 * Navigation factory: actionPermissionsToSelector returns directions carrying only the
 * action_permissions_to_selector id, with no arguments, for a NavController to follow.
 */
package com.norladex.cloudCommunity.fragment.stickerCamera;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norladex.communityPlus.R;

public class StickerCameraFragmentDirections {
  private StickerCameraFragmentDirections() {
  }

  public static NavDirections actionPermissionsToSelector() {
    return new ActionOnlyNavDirections(R.id.action_permissions_to_selector);
  }
}
