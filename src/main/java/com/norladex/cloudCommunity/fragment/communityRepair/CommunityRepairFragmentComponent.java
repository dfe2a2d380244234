package com.norladex.cloudCommunity.fragment.communityRepair;

/**
 * Injection entry point: inject fills the injected members of a CommunityRepairFragment.
 */
public interface CommunityRepairFragmentComponent {
  void inject(CommunityRepairFragment communityRepairFragment);
}
