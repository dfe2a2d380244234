/*
 * Exact-address search screen. It counts text as inside the service area only when it contains 號.
 * A successful geocode starts a nearby-landmark request. A successful landmark lookup caches the
 * location as current and in history, sets PREF_LOCATION_VERSION to 1, and returns the location.
 * Geocode failures show a toast, and landmark failures show an error message.
 */
package com.norladex.cloudCommunity.activities.SearchAddress;

import app.util.PrefsStore;
import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.delivery.DeliveryLandmark;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;

public class SearchExactAddressActivity extends AbstractSearchAddressActivity {

    /**
     * History is added to before it is saved, so the new entry is in what gets persisted. The
     * version preference is written last.
     */
    private void saveSelectedLocation(DeliveryLocation selectedLocation) {
        DeliveryLocationCacheHelper.getInstance().setCurrentLocation(selectedLocation).saveCurrentToCache(this);
        DeliveryLocationCacheHelper.getInstance().addHistoryLocation(selectedLocation, true);
        DeliveryLocationCacheHelper.getInstance().saveHistoryToCache(this);
        PrefsStore.putInt(getApplicationContext(), "PREF_LOCATION_VERSION", 1);
    }

    @Override
    protected boolean isInServiceArea(String searchText) {
        // A string without 號 is outside the service area, and that includes an empty string.
        return searchText.contains("號");
    }

    @Override
    public void onFetchGeocodeFailed(DeliveryLocation deliveryLocation_, Boolean showErrorDetail, ServiceConstants.ErrorHandler handler) {
        isAddressLoading.set(false);
        showToastResId(R.string.address_not_valid);
    }

    @Override
    public void onFetchGeocodeSuccess(DeliveryLocation deliveryLocation) {
        isAddressLoading.set(false);
        showLoading();
        deliveryLocationClient.fetchNearbyLandmark(deliveryLocation.getLat(), deliveryLocation.getLng(), deliveryLocation);

        hideLoading();
    }

    @Override
    public void onFetchLandmarkFailed(DeliveryLocation deliveryLocation_, Boolean showErrorDetail, ServiceConstants.ErrorHandler handler) {
        // A null handler gets the generic error. Error code 1 ends with no message. Otherwise the
        // handler's errorMessage is appended after a colon, but only when showErrorDetail is true.
        if (handler == null) {
            showMessage(getString(R.string.error_occur));
            return;
        }

        if (handler.errorCode == 1) {
            return;
        }

        if (showErrorDetail) {
            showMessage(getString(R.string.error_occur) + ":" + handler.errorMessage);

        } else {
            showMessage(getString(R.string.error_occur));
        }
    }


    @Override
    public void onFetchLandmarkSuccess(DeliveryLocation deliveryLocation, DeliveryLandmark deliveryLandmark) {
        // The location is saved as current and in history before it is handed back.
        saveSelectedLocation(deliveryLocation);

        returnSelectedAddress(deliveryLocation);
        hideLoading();
    }

    @Override
    protected String getAlertText() {
        return "";
    }
}
