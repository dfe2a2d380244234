/*
 * Offers one argument-free navigation action, R.id.showList; the private constructor leaves only
 * the static factory.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import androidx.annotation.NonNull;

import com.norladex.communityPlus.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ShowListDirections {
  private ShowListDirections() {
  }

  @NonNull
  public static NavDirections showList() {
    return new ActionOnlyNavDirections(R.id.showList);
  }
}
