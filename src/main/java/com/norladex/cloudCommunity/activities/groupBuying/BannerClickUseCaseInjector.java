package com.norladex.cloudCommunity.activities.groupBuying;

import banner.BannerClickHandler;

import provider.ValueProvider;

public final class BannerClickUseCaseInjector {
  private final ValueProvider bannerClickUseCaseProvider;

  public BannerClickUseCaseInjector(ValueProvider bannerClickUseCaseProvider) {
    this.bannerClickUseCaseProvider = bannerClickUseCaseProvider;
  }

  /**
   * Writes the field directly. bannerClickUseCaseProvider is not used by this static method.
   */
  public static void injectBannerClickUseCase(GroupBuyingListActivity instance,
      BannerClickHandler bannerClickUseCase) {
    instance.bannerClickUseCase = bannerClickUseCase;
  }
}
