package com.norladex.cloudCommunity.norvalioEvent;

import android.location.Location;

import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.mvpPresenter.BaseEventPresenter;

public interface EventListPresenter extends BaseEventPresenter {
    /**
     * Either argument may be null; the fragment passes whatever it currently holds.
     */
    void updateLocation(DeliveryLocation deliveryLocation, Location location);
}
