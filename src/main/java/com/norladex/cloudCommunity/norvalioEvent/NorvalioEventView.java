/*
 * Display operations for the event screen, including messages given by int id, banners, and an
 * event's detail, share, register, cancel and plain display, plus banner detail and opening a
 * banner link.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import com.norladex.cloudCommunity.model.banner.Banner;
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent;
import com.norladex.cloudCommunity.view.ViewCallback;

import java.util.ArrayList;

public interface NorvalioEventView extends ViewCallback {
    void showErrorMessage(int messageId);

    void showToastMessage(int messageId);

    /**
     * Takes a raw ArrayList, so the element type isn't checked at compile time and callers must
     * agree on it.
     */
    void showEventBanners(ArrayList events);

    void showEventDetail(NorvalioEvent event);

    void showEventShare(NorvalioEvent event);

    void showEventRegister(NorvalioEvent event);

    void showEventCancel(NorvalioEvent event);

    void showEvent(NorvalioEvent event);

    void showBannerDetail(Banner banner);

    void openBannerLink(Banner banner);

    /**
     * Takes the same NorvalioEvent as showEvent and adds a utm string.
     */
    void showEventWithUtm(NorvalioEvent event, String utm);
}
