/*
 * Turns a delivery address into coordinates and normalized address parts, and builds a landmark
 * record from given coordinates. fetchGeocode sends the joined city, area and detail text to
 * GoogleLocationSerivce. Its callback picks, on a worker thread, the result whose detail is
 * nearest by a digit-aware edit distance. Then, on the main thread, it copies city, area and
 * coordinates into the caller's DeliveryLocation, splits floor and room off the detail and
 * notifies the geocode listener. fetchNearbyLandmark copies the given coordinates onto the
 * location and onto a new landmark and reports at once. Listeners are read when results arrive, so
 * set them before fetching.
 */
package com.norladex.cloudCommunity.model.delivery;

import android.util.Pair;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce;
import com.norladex.cloudCommunity.model.googleplace.LocationAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import callback.ResultCallback;
import logging.Logger;
import util.MainThread;

public class DeliveryLocationClient {

    /**
     * Numeric codes placed in the ErrorHandler given to failure callbacks; the exception path in
     * fetchNearbyLandmark sends ERR_CODE_EXCEPTION.
     */
    public class ErrorCode {
        public static final int ERR_CODE_EXCEPTION = 0;
        public static final int ERR_CODE_NO_DATA = 1;
        public static final int ERR_CODE_DENY = 2;
    }

    /**
     * Receives the outcome of fetchGeocode; success hands back the same DeliveryLocation instance
     * that was passed in, now updated in place.
     */
    public interface FetchGeocodeListener {
        void onFetchGeocodeSuccess(DeliveryLocation address);

        void onFetchGeocodeFailed(DeliveryLocation address, Boolean isDenied, ServiceConstants.ErrorHandler errorHandler);

    }

    /**
     * Receives the outcome of fetchNearbyLandmark, called synchronously before that method
     * returns.
     */
    public interface FetchNearbyLandmarkListener {
        void onFetchLandmarkSuccess(DeliveryLocation addressUpdate, DeliveryLandmark landmark);

        void onFetchLandmarkFailed(DeliveryLocation addressUpdate, Boolean isDenied, ServiceConstants.ErrorHandler errorHandler);
    }


    /**
     * Either listener may be null, in which case the matching result is not reported to anyone.
     */
    private FetchGeocodeListener fetchGeocodeListener;
    private FetchNearbyLandmarkListener fetchNearbyLandmarkListener;


    /**
     * Wraps the location in a ResultCallback so the service's untyped result list is cast to
     * LocationAddress items and routed to onGeocodeResult together with the location it belongs
     * to.
     */
    private ResultCallback getFetchGeocodeCallback(final DeliveryLocation deliveryLocation) {
        return (isSuccess, results, rsponse) -> {
            onGeocodeResult(deliveryLocation, isSuccess, (ArrayList<LocationAddress>) results, rsponse);
        };
    }

    /**
     * Success needs both the success flag and at least one address; otherwise the geocode listener
     * gets a failure with isDenied true, called directly on the callback's thread without the
     * main-thread hop used for success.
     */
    private void onGeocodeResult(final DeliveryLocation deliveryLocation, boolean isSuccess, final ArrayList<LocationAddress> locationAddresses, ServiceConstants.ErrorHandler errorHandler) {
        if (isSuccess && locationAddresses.size() > 0) {
            // Pick the best match off the main thread, then apply it on the main thread
            new Thread(new Runnable() {
				@Override
				public void run() {

					// Runs off the main thread because every result is scored with an edit
					// distance whose table grows with the token counts of both strings.
					final LocationAddress conform_location = getMinEditDistanceLocation(locationAddresses, deliveryLocation);

					// Everything posted here mutates deliveryLocation and calls the listener on
					// the main thread.
					MainThread.handler.post(new Runnable() {
						@Override
						public void run() {


							// When the match has no area, the area is cut from the location's own
							// city-and-area text and the city is left unchanged.
							if (conform_location.getConformAddressArea().isEmpty()) {


								try {
									String cityAndArea = deliveryLocation.getAddressCityAndArea();
									int split_index = -1;
									// Cuts after the first 縣, or else the first 市: in 新北市板橋區 the 市
									// sits at index 2, leaving 板橋區; with neither character
									// split_index stays -1 and substring(0) keeps the whole text.
									if (cityAndArea.contains("縣")) {
										split_index = cityAndArea.indexOf("縣");
									} else if (cityAndArea.contains("市")) {
										split_index = cityAndArea.indexOf("市");
									}

									cityAndArea = cityAndArea.substring(split_index + 1);
									// Every 台 becomes 臺 in the area text; any exception in this
									// block leaves the area as it was.
									cityAndArea = cityAndArea.replace("台", "臺");
									deliveryLocation.setArea(cityAndArea);
								} catch (Exception e) {

								}

							} else {

								deliveryLocation.setCity(conform_location.getConformAddressCity());
								deliveryLocation.setArea(conform_location.getConformAddressArea());
							}
							// Coordinates always come from the chosen match, whichever branch set
							// the area.
							deliveryLocation.setLat(conform_location.getLat());
							deliveryLocation.setLng(conform_location.getLng());


							// The part after the matched detail becomes floor and room,
							// e.g. "8號3樓" against a match of "8號" splits into "8號" and "3樓".
							if (deliveryLocation.getAddressDetail().contains(conform_location.getAddressDetail()) && conform_location.getAddressDetail().length() > 0 &&
									deliveryLocation.getAddressFloorAndRoom().length() == 0 && conform_location.getAddressDetail().contains("號")) {

								// detail_end marks where the matched detail ends inside the user's
								// detail, so everything after it becomes the floor and room.
								int detail_end = deliveryLocation.getAddressDetail().indexOf(conform_location.getAddressDetail()) + conform_location.getAddressDetail().length();
								deliveryLocation.setAddressFloorAndRoom(deliveryLocation.getAddressDetail().substring(detail_end));
								deliveryLocation.setAddressDetail(deliveryLocation.getAddressDetail().substring(0, detail_end));

							} else if (deliveryLocation.getAddressDetail().contains("號") && deliveryLocation.getAddressFloorAndRoom().length() == 0) {

								// Used when the match does not fit: splits after the last 號, so
								// 5號2樓之1 becomes detail 5號 and floor 2樓之1. Both branches run only
								// while floor and room is empty, so a value already set is kept.
								deliveryLocation.setAddressFloorAndRoom(deliveryLocation.getAddressDetail().substring(deliveryLocation.getAddressDetail().lastIndexOf("號") + 1));
								deliveryLocation.setAddressDetail(deliveryLocation.getAddressDetail().substring(0, deliveryLocation.getAddressDetail().lastIndexOf("號") + 1));
							}


							if (fetchGeocodeListener != null) {
                                Logger.d("fetchGeocode 0:" + deliveryLocation.getAddressDetail());
								fetchGeocodeListener.onFetchGeocodeSuccess(deliveryLocation);
							}


						}
					});

				}
			}).start();

        } else {
            if (fetchGeocodeListener != null) {
                fetchGeocodeListener.onFetchGeocodeFailed(deliveryLocation, true, errorHandler);
            }


        }
    }

    /**
     * Writes the landmark's id, name and coordinates onto the location in place and returns that
     * same object for chaining.
     */
    private DeliveryLocation mergeLandmarkDataToLocation(DeliveryLocation deliveryLocation, DeliveryLandmark deliveryLandmark) {
        deliveryLocation
                .setLandmarkId(deliveryLandmark.getObjectId())
                .setLandmarkName(deliveryLandmark.getName())
                .setLandmarkLat(deliveryLandmark.getLat())
                .setLandmarkLng(deliveryLandmark.getLng());

        return deliveryLocation;
    }


    /**
     * One token of an address string: a whole digit run (Integer, value is the number) or a single
     * other character (Char, value is its code); cost is the price of inserting or deleting the
     * token.
     */
    private static class Compare {
        enum TYPE {
            Char,
            Integer,
        }

        public int value;
        public TYPE type;
        public int cost;
    }

    // Weighted edit distance where runs of digits are compared as whole numbers
    private int editDistance(String str1, String str2) {
        // Null or empty inputs return a plain character count rather than a sum of token costs.
        if (str1 == null && str2 == null) return 0;
        if (str1 == null || str1.length() == 0) {
            return (str2 == null) ? 0 : str2.length();
        }
        if (str2 == null || str2.length() == 0) {
            return str1.length();
        }


        List<Compare> compareList1 = getCompareList(str1);
        List<Compare> compareList2 = getCompareList(str2);


        // dp[i][j] holds the cheapest way to turn the first i tokens of str1 into the first j
        // tokens of str2.
        int[][] dp = new int[compareList1.size() + 1][compareList2.size() + 1];

        for (int i = 0; i <= compareList1.size(); i++) {
            dp[i][0] = i;
        }
        for (int i = 0; i <= compareList2.size(); i++) {
            dp[0][i] = i;
        }

        for (int i = 1; i <= compareList1.size(); i++) {
            for (int j = 1; j <= compareList2.size(); j++) {
                Compare compare1 = compareList1.get(i - 1);
                Compare compare2 = compareList2.get(j - 1);
                int cost_1 = compare1.cost;
                int cost_2 = compare2.cost;
                int value1 = compare1.value;
                int value2 = compare2.value;
                // Equal values of the same type cost nothing; equal values of different types,
                // such as number 65 against 'A', are priced as a delete plus an insert.
                if (value1 == value2) {
                    if (compare1.type == compare2.type) {
                        dp[i][j] = dp[i - 1][j - 1];
                    } else {
                        dp[i][j] = dp[i - 1][j - 1] + cost_1 + cost_2;
                    }
                } else {
                    // Two numbers cost their gap: for 8號 against 10號, dp[1][1] is 2, below the 4
                    // of deleting plus inserting, and the matching 號 adds 0, so the distance is 2.
                    if (compare1.type == compare2.type && compare1.type == Compare.TYPE.Integer) {
                        dp[i][j] = dp[i - 1][j - 1] + Math.abs(value1 - value2);
                    } else {
                        dp[i][j] = dp[i - 1][j - 1] + cost_1 + cost_2;
                    }
                }
                // Deleting a token of str1 or inserting one of str2 replaces the substitution
                // whenever that is cheaper.
                dp[i][j] = Math.min(dp[i][j], Math.min(dp[i][j - 1] + cost_2, dp[i - 1][j] + cost_1));
            }
        }
        return dp[compareList1.size()][compareList2.size()];
    }

    /**
     * Scans left to right, merging each digit run into one Integer token of cost 3, so 12A yields
     * Integer 12 followed by Char A with cost 1.
     */
    private List<Compare> getCompareList(String str) {
        List<Compare> l = new ArrayList<Compare>();

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            int cost = getCost(c);
            Compare compare = new Compare();
            if (cost == 0) {
                int value = 0;
                for (; i < str.length(); i++) {
                    c = str.charAt(i);
                    cost = getCost(c);
                    if (cost != 0) {
                        // Steps back so the outer loop's increment lands on this non-digit again
                        // and it becomes its own token.
                        i--;
                        break;
                    }
                    value = value * 10 + (c - '0');
                }
                compare.type = Compare.TYPE.Integer;
                compare.value = value;
                compare.cost = 3;
            } else {
                compare.type = Compare.TYPE.Char;
                compare.value = c;
                compare.cost = cost;
            }
            l.add(compare);
        }

        return l;
    }

    // Digits cost 0 (they start a number), listed letters 1, anything else 2
    private int getCost(char c) {
        if (c >= '0' && c <= '9') return 0;
        if (c >= 'A' && c <= 'Z') return 1;
        if (c >= 'a' && c <= 'p') return 1;
        return 2;
    }

    // Returns a random one of the results whose address detail is closest to the given location
    private LocationAddress getMinEditDistanceLocation(ArrayList<LocationAddress> ret_locations, DeliveryLocation deliveryLocation) {

        // Requires a non-empty list, which onGeocodeResult ensures by checking the size before
        // starting the thread.
        ArrayList<LocationAddress> locations = new ArrayList<>();
        ArrayList<Pair<LocationAddress, Integer>> editDistances = new ArrayList<>();

        String str2 = deliveryLocation.getAddressDetail();
        for (int i = 0; i < ret_locations.size(); i++) {
            int cur_distance = editDistance(ret_locations.get(i).getAddressDetail(), str2);
            editDistances.add(new Pair<>(ret_locations.get(i), cur_distance));
        }

        // The first pass finds the lowest distance; the second keeps every result that reaches it.
        int min_distance=Integer.MAX_VALUE;
        for(int i=0;i<editDistances.size();i++){
            if(min_distance>editDistances.get(i).second){
                min_distance=editDistances.get(i).second;
            }
        }

        for(int i=0;i<editDistances.size();i++){
            if(min_distance==editDistances.get(i).second){
                locations.add(editDistances.get(i).first);
            }
        }

        // Ties are broken at random, so the same results can yield different picks from one call
        // to the next.
        int index = Math.abs(new Random().nextInt())%locations.size();

        return locations.get(index);
    }


    public void fetchGeocode(final DeliveryLocation deliveryLocation) {
        // The query is the city-and-area text directly followed by the detail, with no separator
        // between them.
        String address = deliveryLocation.getAddressCityAndArea() + deliveryLocation.getAddressDetail();

        // Returns before the lookup completes; the outcome arrives later through the geocode
        // listener.
        GoogleLocationSerivce.getGeoFromAddress(address, getFetchGeocodeCallback(deliveryLocation));
    }


    /**
     * No search happens: the given coordinates go onto the location and onto a new landmark whose
     * id and name are whatever DeliveryLandmark holds by default, and the listener is told at once
     * on the calling thread.
     */
    public void fetchNearbyLandmark(double lat, double lng, DeliveryLocation deliveryLocation) {
        Logger.d("fetchNearbyLandmark:" + deliveryLocation.getAddressDetail());
        try {

            deliveryLocation
                    .setLat(lat)
                    .setLng(lng);

            DeliveryLandmark deliveryLandmark = new DeliveryLandmark();
            // Passes through String to turn each double into the float the landmark setters take.
            deliveryLandmark.setLat(Float.valueOf(String.valueOf(lat)));
            deliveryLandmark.setLng(Float.valueOf(String.valueOf(lng)));
            deliveryLocation = mergeLandmarkDataToLocation(deliveryLocation, deliveryLandmark);

            if(fetchNearbyLandmarkListener!=null) {
                fetchNearbyLandmarkListener.onFetchLandmarkSuccess(deliveryLocation, deliveryLandmark);
            }
        } catch (Exception e) {

            // Any exception becomes a failure with isDenied false and ERR_CODE_EXCEPTION, with the
            // exception message filling both text fields of the ErrorHandler.
            if(fetchNearbyLandmarkListener!=null) {
                fetchNearbyLandmarkListener.onFetchLandmarkFailed(deliveryLocation, false, new ServiceConstants.ErrorHandler(ErrorCode.ERR_CODE_EXCEPTION, e.getMessage(), e.getMessage()));
            }
        }
    }

    /**
     * Returns this so calls can be chained, unlike the landmark listener setter, which returns
     * nothing.
     */
    public DeliveryLocationClient setFetchGeocodeListener(FetchGeocodeListener listener) {
        fetchGeocodeListener = listener;
        return this;
    }

    public void setFetchNearbyLandmarkListener(FetchNearbyLandmarkListener listener) {
        fetchNearbyLandmarkListener = listener;
    }
}
