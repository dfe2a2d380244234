package com.norladex.cloudCommunity.model.googleplace;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.norladex.communityPlus.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a
 * location through an intent. Tries to fetch the address for the location using a Geocoder, and
 * sends the result to the ResultReceiver.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressIS";

    /**
     * The receiver where results are forwarded from this service.
     */
    protected ResultReceiver mReceiver;

    /**
     * This constructor is required, and calls the super IntentService(String)
     * constructor with the name for a worker thread.
     */
    public FetchAddressIntentService() {
        // Use the TAG to name the worker thread.
        super(TAG);
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        // The message is always stored under RESULT_DATA_KEY, whether the code is success or
        // failure.
        Bundle bundle = new Bundle();
        bundle.putString(LocationServiceConstants.RESULT_DATA_KEY, message);
        mReceiver.send(resultCode, bundle);
    }

    /**
     * Called when a new request is delivered. The service calls this method from the default worker
     * thread with the intent that started the service. When this method returns, the service stops.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // This stays empty unless a geocoder exception sets it. An empty value later means the
        // lookup ran but matched nothing.
        String errorMessage = "";

        // Get the receiver passed to this service through an extra.
        mReceiver = intent.getParcelableExtra(LocationServiceConstants.RECEIVER);

        // deliverResultToReceiver dereferences mReceiver, so it may only be reached after this
        // check passes.
        if (mReceiver == null) {
            Logger.log(TAG, "No receiver received. There is nowhere to send the results.");
            return;
        }

        // Get the location passed to this service through an extra.
        Location location = intent.getParcelableExtra(LocationServiceConstants.LOCATION_DATA_EXTRA);

        // If no location data was provided.
        if (location == null) {
            errorMessage = getString(R.string.no_location_data_provided);
            Logger.log(TAG, errorMessage);
            deliverResultToReceiver(LocationServiceConstants.FAILURE_RESULT, errorMessage);
            return;
        }
        Logger.d("location: " + location.getLatitude() + "," + location.getLongitude());

        // Addresses are requested in Taiwan's locale whatever the device locale is.
        Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);

        // Address found using the Geocoder.
        List<Address> addresses = null;

        // Both caught exceptions leave addresses null. They then fall into the no-address branch
        // below, carrying their own message.
        try {
            // Using getFromLocation() returns a list of Addresses for the area immediately
            // surrounding the given latitude and longitude. The results are a best guess and are
            // not guaranteed to be accurate.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.service_not_available);
            Logger.log(TAG, errorMessage);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(R.string.invalid_lat_long_used);
            Logger.log(TAG, errorMessage + ". " +
                    "Latitude = " + location.getLatitude() +
                    ", Longitude = " +
                    location.getLongitude());
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size()  == 0) {
            // Keep the more specific service or coordinate error if one was recorded. Otherwise
            // report that no address matched.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                Logger.log(TAG, errorMessage);
            }
            deliverResultToReceiver(LocationServiceConstants.FAILURE_RESULT, errorMessage);
        } else {
            Logger.d("addresses: " + addresses.size());
            Address address = addresses.get(0);
            String addressFragments = "";
            // getMaxAddressLineIndex is -1 when the address has no lines. The success result then
            // carries an empty string.
            if (address.getMaxAddressLineIndex() >= 0) {
                addressFragments = address.getAddressLine(0);
            }
            Logger.log(TAG, getString(R.string.address_found) + " " + addressFragments);
            deliverResultToReceiver(LocationServiceConstants.SUCCESS_RESULT,
                    addressFragments);
        }
    }
}
