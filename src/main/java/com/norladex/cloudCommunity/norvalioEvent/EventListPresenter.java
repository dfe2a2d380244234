/*
 * Extends EventView with one method for passing a DeliveryLocation and the raw device Location to
 * the presenter.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import android.location.Location;

import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.mvpPresenter.EventView;

public interface EventListPresenter extends EventView {
    void updateLocation(DeliveryLocation deliveryLocation, Location location);
}
