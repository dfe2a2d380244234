/*
 * Extends EventView with four user-action handlers: register, detail, refresh and showing a
 * banner.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import com.norladex.cloudCommunity.model.banner.Banner;
import com.norladex.cloudCommunity.mvpPresenter.EventView;

public interface NorvalioEventPresenter extends EventView {
    void onRegisterClick();

    void onDetailClick();

    void showBanner(Banner banner);

    void onRefresh();
}
