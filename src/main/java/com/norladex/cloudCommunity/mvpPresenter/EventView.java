/*
 * Contract for views that can refresh themselves and react to a NorvalioEvent.
 */
package com.norladex.cloudCommunity.mvpPresenter;

import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent;

public interface EventView {

    void refresh();

    void handleEvent(NorvalioEvent mEvent);
}
