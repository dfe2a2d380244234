/*
 * Assigns a BannerClickHandler straight into a GroupBuyingListActivity through a static method,
 * and keeps a Dagger Provider given at construction.
 */
package com.norladex.cloudCommunity.activities.groupBuying;

import banner.BannerClickHandler;

import dagger.internal.Provider;

public final class BannerClickUseCaseInjector {
  private final Provider bannerClickUseCaseProvider;

  public BannerClickUseCaseInjector(Provider bannerClickUseCaseProvider) {
    this.bannerClickUseCaseProvider = bannerClickUseCaseProvider;
  }

  public static void injectBannerClickUseCase(GroupBuyingListActivity instance,
      BannerClickHandler bannerClickUseCase) {
    // A direct field write, so bannerClickUseCase must not be private in GroupBuyingListActivity.
    instance.bannerClickUseCase = bannerClickUseCase;
  }
}
