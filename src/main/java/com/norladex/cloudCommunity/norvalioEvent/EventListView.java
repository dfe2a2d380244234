/*
 * Operations the event list screen offers: show banners and events, toggle the empty view, move a
 * guideline, and open a web page or the registration flow.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import com.norladex.cloudCommunity.model.banner.Banner;
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent;
import com.norladex.cloudCommunity.view.ViewCallback;

import java.util.ArrayList;

public interface EventListView extends ViewCallback {
    void openWebview(String url);
    void navigateToRegister(NorvalioEvent event);
    void setGuidePosition();

    void showBanners(ArrayList<Banner> list);
    void showEvents(ArrayList<NorvalioEvent> list);
    void setNoDataVisibility(int visibility);
}
