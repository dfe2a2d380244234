/*
 * Wraps location access for the app behind one shared instance. startLocationUpdates asks the
 * fused provider for high-accuracy fixes once a second, and the callback cancels the request at
 * the first non-empty result and hands its first location to the listener set through
 * setLocationUpdatedCallback, making it a one-shot lookup. The other methods read the platform
 * LocationManager directly for last-known positions and check the fine and coarse location
 * permissions.
 */
package com.norladex.cloudCommunity.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import androidx.core.content.ContextCompat;
import logging.Logger;

public class LocationHelper {


    public static final int REQUEST_LOCATION_PERMISSIONS = 1;

    /**
     * Both paths call removeLocationUpdates on fusedLocationClient, which startLocationUpdates
     * sets before registering this callback, so it is non-null whenever the callback fires.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            // When the provider reports location unavailable the request is dropped without
            // notifying the listener, so callers get no result and must start again.
            if (!locationAvailability.isLocationAvailable()) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Empty or null results are ignored and the request stays active, waiting for the next
            // one-second update.
            if (locationResult == null || locationResult.getLocations() == null || locationResult.getLocations().size() == 0) {
                return;
            }
            fusedLocationClient.removeLocationUpdates(locationCallback);
            // The listener is read at delivery time, so it may be set before or after starting;
            // with none set the fix is dropped.
            if (locationUpdatedCallback != null)
                locationUpdatedCallback.onLocationFound(locationResult.getLocations().get(0));
        }
    };
    private OnLocationFoundListener locationUpdatedCallback;
    private FusedLocationProviderClient fusedLocationClient;
    private static LocationHelper locationHelper;

    private LocationHelper() {

    }

    /** Makes the shared instance ready (the Java callers' name for getInstance). */
    public static LocationHelper init() {
        return getInstance();
    }

    /**
     * Lazily creates the instance with double-checked locking; there is no context to hold, as
     * each method takes its own.
     */
    public static LocationHelper getInstance() {
        if (locationHelper == null) {
            synchronized (LocationHelper.class) {
                if (locationHelper == null) {
                    locationHelper = new LocationHelper();
                }
            }
        }

        return locationHelper;
    }


    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return locationRequest;
    }

    /**
     * True when either the GPS or the network provider is enabled; permissions are not checked
     * here.
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean NetworkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return GpsStatus || NetworkStatus;
    }

    /**
     * Needs both fine and coarse permission, otherwise returns null without asking. The GPS
     * provider's cached fix wins; the network provider is tried only when GPS has none, and null
     * comes back when neither has one.
     */
    public static com.google.android.gms.maps.model.LatLng getLastKnownLatLng(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        com.google.android.gms.maps.model.LatLng latlng = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //從gps取得最近的位置
            Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // 沒找到去 network
            if (loc != null) {
                Logger.d("GPS lastKnownLocation: " + loc.getLatitude() + "," + loc.getLongitude());
                latlng = new com.google.android.gms.maps.model.LatLng(loc.getLatitude(), loc.getLongitude());
            } else {
                Logger.d("GPS lastKnownLocation==null");
                //從network取得最近的位置
                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (loc != null) {
                    Logger.d("Network lastKnownLocation: " + loc.getLatitude() + "," + loc.getLongitude());
                    latlng = new com.google.android.gms.maps.model.LatLng(loc.getLatitude(), loc.getLongitude());
                } else {
                    Logger.d("Network lastKnownLocation==null");
                }
            }
        }

        if (latlng == null) {
            Logger.d("LatLng==null");
        }
        return latlng;
    }


    /**
     * Scans every provider, enabled or not since getProviders(false), and keeps the cached fix
     * with the smallest accuracy radius. Example: GPS at 20 m and network at 50 m give the GPS
     * fix; the first non-null fix seeds the comparison.
     */
    public Location getBestLastKnownLocation(Context context) {
        if (!hasLocationPermission(context)) {
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        List<String> providerList = locationManager.getProviders(false);

        for (String provider : providerList) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = l;
            }
            if (l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        return bestLocation;
    }

    /**
     * Requires both permissions; holding only coarse location counts as not granted.
     */
    public boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permission lint is suppressed and nothing is checked here, so callers must hold location
     * permission first. Any earlier request on the same callback is removed before the new one,
     * and results arrive on the calling thread's looper, or on the main looper when the thread has
     * none.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates(Context context) {
        if (context == null) {
            return;
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());

        fusedLocationClient.removeLocationUpdates(locationCallback);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, looper);
    }

    public void setLocationUpdatedCallback(OnLocationFoundListener locationUpdatedCallback) {
        this.locationUpdatedCallback = locationUpdatedCallback;
    }

    /**
     * True if the system wants a rationale shown for either permission.
     */
    public boolean shouldShowLocationRationale(Activity context) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public interface OnLocationFoundListener {
        void onLocationFound(Location location);
    }

}
