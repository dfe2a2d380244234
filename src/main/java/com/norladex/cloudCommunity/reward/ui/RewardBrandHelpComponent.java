/*
 * Members-injection entry point that fills the injectable fields of a RewardBrandHelpActivity.
 */
package com.norladex.cloudCommunity.reward.ui;

public interface RewardBrandHelpComponent{
     void inject(RewardBrandHelpActivity activity);
}
