package com.norladex.cloudCommunity.fragment.communityRepair;

/**
 * Injection entry point: inject fills a CommunityRepairRecordFragment's injected members.
 */
public interface CommunityRepairRecordFragmentComponent {
  void inject(CommunityRepairRecordFragment communityRepairRecordFragment);
}
