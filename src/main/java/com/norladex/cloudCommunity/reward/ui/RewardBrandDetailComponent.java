/*
 * Members-injection entry point that fills the injectable fields of a RewardBrandDetailActivity.
 */
package com.norladex.cloudCommunity.reward.ui;

public interface RewardBrandDetailComponent{
     void inject(RewardBrandDetailActivity activity);
}
