/*
 * Gets address predictions from the Places SDK for a typed query and passes them on as
 * DeliveryLocation objects. getPredictList builds a request, and its success listener hands the
 * response to onPredictionsReceived, which wraps each prediction in a LocationPrediction and posts
 * the list through MainThread.handler; failures carrying an ApiException are posted as false with
 * its status code and message. checkAndGetData is a separate helper that parses a JSON string into
 * a JSONObject for a callback.
 */
package com.norladex.cloudCommunity.model.googleplace;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

public class GooglePlaceService {
    /**
     * Passes the parsed object as a success with a default ErrorHandler; the callback is reached
     * only when json parses as an object.
     */
    public static void checkAndGetData(String json, ServiceConstants.JSONObjectCallback callback) {
        try{
            JSONObject  rtnData = new JSONObject(json);

            callback.onResult(true,rtnData,new ServiceConstants.ErrorHandler());
        }catch (Exception e){

        }
    }

    /**
     * Only predictions with non-empty secondary text are added, because LocationPrediction stores
     * that text as the city. The callback is called once with all of them, an empty list when there
     * are none.
     */
    private static void onPredictionsReceived(String constraint, ResultCallback<List<DeliveryLocation>> resultCallback, FindAutocompletePredictionsResponse response) {
        ArrayList<DeliveryLocation> potentialPlaces = new ArrayList<>();
        // Every prediction is turned into a LocationPrediction before the filter below, but only
        // the kept ones are returned.
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            Logger.d("getPredictList==" + constraint);
            Logger.d("Query completed. Received " + response.getAutocompletePredictions().size() + " predictions.");
            Logger.d("GOOGLE PREDICTION: " + prediction.getPrimaryText(null) + "," + prediction.getSecondaryText(null) + "," + prediction.getFullText(null));
            LocationPrediction placesModel = new LocationPrediction(prediction);
            if (prediction.getSecondaryText(null).length()>0){
                potentialPlaces.add(placesModel);
            }
        }
        if (resultCallback != null) {
            MainThread.handler.post(() -> resultCallback.onResult(true, potentialPlaces, new ServiceConstants.ErrorHandler()));
        }
    }

    /**
     * Each call creates its own PlacesClient and a new session token, so no session is shared
     * between queries. Results are biased toward TAIWAN_BOUNDS and limited to country code "tw"
     * and to the ADDRESS type filter.
     */
    public static void getPredictList(Context context, GoogleApiClient apiClient, String constraint, ResultCallback<List<DeliveryLocation>> resultCallback) {
        // Create a new Places client instance.
        PlacesClient placesClient = Places.createClient(context);

        // Create a new token for the autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        RectangularBounds bounds = RectangularBounds.newInstance(TAIWAN_BOUNDS);
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setCountry("tw")
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(token)
                .setQuery(constraint)
                .build();
        // Each listener checks resultCallback for null before posting to it.
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> onPredictionsReceived(constraint, resultCallback, response)).addOnFailureListener(e -> {

            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                // The status code comes from the ApiException, and its localized message fills
                // both text fields of the ErrorHandler.
                ServiceConstants.ErrorHandler errorHandler = new ServiceConstants.ErrorHandler(apiException.getStatusCode(), apiException.getLocalizedMessage(), apiException.getLocalizedMessage());
                if(resultCallback != null)
                    MainThread.handler.post(() -> resultCallback.onResult(false, null, errorHandler));
            }
        });

    }

    /**
     * The first corner is the south-west and the second the north-east: latitudes 21.857944 to
     * 25.352966, longitudes 119.869139 to 122.050115.
     */
    public static LatLngBounds TAIWAN_BOUNDS = new LatLngBounds(new LatLng(21.857944,119.869139), new LatLng(25.352966,122.050115));
}
