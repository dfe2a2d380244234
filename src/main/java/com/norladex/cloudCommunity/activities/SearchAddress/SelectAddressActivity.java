/*
 * Screen for picking a delivery address from the device's current position, the user's community
 * houses, saved history or an exact-address search. Each choice sets or clears the use-community
 * flag and currentHouseId, then enters onFetchGeocodeSuccess. That method asks the
 * DeliveryLocationClient for a nearby landmark. On landmark success the location is cached and
 * returned to the caller as a DeliveryLocationCache extra, with the house objectId when a
 * community row was chosen. The current position comes from a last-known fix that is
 * reverse-geocoded, cached and shown in the now-location row. The lookup runs only when both
 * location permissions are held and GPS is enabled. An OK result from the search screen closes
 * this screen with an empty result.
 */
package com.norladex.cloudCommunity.activities.SearchAddress;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsStore;
import androidx.core.content.ContextCompat;
import logging.Logger;
import com.google.android.gms.common.GoogleApiAvailability;
import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.PlaceAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.delivery.DeliveryLandmark;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCache;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationClient;
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.view.PlaceItemView;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity2 implements LocationListener, DeliveryLocationClient.FetchGeocodeListener, DeliveryLocationClient.FetchNearbyLandmarkListener {

    /**
     * Request code given to the Play services error dialog; onActivityResult has no case for it.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    protected RecyclerView mRecyclerView;
    protected PlaceAdapter adapter;
    /**
     * Backing list for the history adapter. refreshHistoryList refills it in place, so the adapter
     * and the title visibility read the same contents.
     */
    protected List<DeliveryLocation> dataList = new ArrayList<DeliveryLocation>();
    protected RelativeLayout historyTitleContainer;
    protected RelativeLayout searchContainer;
    private PlaceItemView nowLocationView;
    private LinearLayout communityContainer;
    /**
     * onRequestPermissionsResult starts a location lookup only for this request code.
     */
    protected final int REQUEST_LOCATION_PERMISSIONS = 1;
    protected NestedScrollView nestedScrollView;
    /**
     * Assigned in checkLocationPermission. requestLocationIfGpsEnabled and onLocationChanged
     * dereference it, so checkLocationPermission must run before either of them.
     */
    LocationManager locationManager;

    /**
     * The last-known fix always comes from the network provider, even though the lookup is gated
     * on the GPS provider being enabled.
     */
    private String bestProvider = LocationManager.NETWORK_PROVIDER;

    /**
     * Object id of the chosen community house. A non-empty value marks the returned address as a
     * community address; the empty string means no house.
     */
    private String currentHouseId = "";

    protected DeliveryLocationClient deliveryLocationClient;
    /**
     * Holds the last location built here. That is either the reverse-geocoded current position or,
     * after loadCommunityList, the last house's community location.
     */
    private DeliveryLocation deliveryLocation;

    /**
     * History is added to before it is saved, so the new entry is persisted. PREF_LOCATION_VERSION
     * is set to 1 afterwards.
     */
    private void saveSelectedLocation(DeliveryLocation selectedLocation) {
        DeliveryLocationCacheHelper.getInstance().setCurrentLocation(selectedLocation).saveCurrentToCache(this);
        DeliveryLocationCacheHelper.getInstance().addHistoryLocation(selectedLocation, true);
        DeliveryLocationCacheHelper.getInstance().saveHistoryToCache(this);
        PrefsStore.putInt(getApplicationContext(), "PREF_LOCATION_VERSION", 1);
    }

    /**
     * Registers this activity for both geocode and landmark callbacks, so landmark replies arrive
     * in onFetchLandmarkSuccess and onFetchLandmarkFailed.
     */
    private void setupDeliveryClient() {
        deliveryLocationClient = new DeliveryLocationClient();
        deliveryLocationClient.setFetchGeocodeListener(this);
        deliveryLocationClient.setFetchNearbyLandmarkListener(this);
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any code other than 0 (success) shows an error dialog that cannot be cancelled, and the
        // method returns false.
        if (result != 0) {
            Dialog dialog = googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST);
            dialog.setCancelable(false);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return false;
        }
        return true;
    }

    private void refreshHistoryList() {
        // Refills the shared list in place before updating the title, because the title visibility
        // reads dataList's size.
        dataList.clear();
        dataList.addAll(loadHistoryLocations());
        adapter.setList(dataList);

        updateHistoryTitleVisibility();
    }

    /**
     * isSuccess and handler are not read. A null address leaves the deliveryLocation field and the
     * now-location row as they were.
     */
    private void handleGeocodeResult(boolean isSuccess, Address address_, ServiceConstants.ErrorHandler handler) {
        if(address_ != null) {
            deliveryLocation = new DeliveryLocation(address_);

            // History is saved before the new location is added to it. This call therefore writes
            // the history as it stood before this entry.
            DeliveryLocationCacheHelper.getInstance().setCurrentLocation(deliveryLocation).saveCurrentToCache(this);
            DeliveryLocationCacheHelper.getInstance().saveHistoryToCache(this);
            DeliveryLocationCacheHelper.getInstance().addHistoryLocation(deliveryLocation, true);
            showNowLocation(deliveryLocation);
        }
    }

    /**
     * Sets the use-community flag and remembers the house id so returnSelectedLocation can tag the
     * result. It then follows the same landmark path as the other choices.
     */
    private void onCommunitySelected(DeliveryLocation deliveryLocation, String objectId) {
        LoginUser.getInstance().setIsUseCommunity(true);
        currentHouseId = objectId;
        onFetchGeocodeSuccess(deliveryLocation);
    }

    /**
     * The use-community flag and currentHouseId are both cleared here.
     */
    private void onHistoryItemSelected(int position, DeliveryLocation deliveryLocation) {
        LoginUser.getInstance().setIsUseCommunity(false);
        currentHouseId = "";
        onFetchGeocodeSuccess(deliveryLocation);
    }

    private void onNowLocationSelected(DeliveryLocation deliveryLocation) {
        LoginUser.getInstance().setIsUseCommunity(false);
        currentHouseId = "";
        // With a location and both permissions held, this takes the landmark path. Otherwise it
        // asks for permission, which may instead end in a freshly geocoded current location. Any
        // exception thrown here is dropped.
        try {
            if (deliveryLocation != null && hasLocationPermission(this)) {
                onFetchGeocodeSuccess(deliveryLocation);
            } else {
                checkLocationPermission();
            }
        } catch (Exception e) {
        }
    }

    private void openSearchAddress(View v) {
        // Request code 10. An OK result from the search screen closes this screen in
        // onActivityResult.
        startActivityForResult(new Intent().setClass(SelectAddressActivity.this, SearchExactAddressActivity.class), 10);
    }

    private void updateHistoryTitleVisibility() {
        // The title shows only when history has at least one entry. Empty history hides it with
        // GONE, which frees its space.
        historyTitleContainer.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showNowLocation(DeliveryLocation nowDeliveryLocation) {
        nowLocationView.bindLocation(this, nowDeliveryLocation);
    }

    private void bindListeners() {
        adapter.setOnPlaceClickListener((position, item) -> {
            onHistoryItemSelected(position, item);
        });

        nowLocationView.setListener((location) -> {
            onNowLocationSelected(location);
        });

        searchContainer.setOnClickListener((View v) -> {
            openSearchAddress(v);
        });
    }

    protected void checkLocationPermission(){
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // If either permission is missing, both are requested and the answer arrives in
        // onRequestPermissionsResult. When both are already held, the lookup runs at once.
        if (!hasLocationPermission(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSIONS);

        } else {
            requestLocationIfGpsEnabled();
        }
    }

    protected void initViews() {
        // The adapter is built on dataList itself, so it shows the in-place changes later made to
        // that list.
        adapter = new PlaceAdapter(dataList, PlaceAdapter.PlaceTypeEnum.normal);
        mRecyclerView = (RecyclerView) findViewById(R.id.itemsRecyclerView);
        historyTitleContainer = (RelativeLayout) findViewById(R.id.historyTitleContainer);
        nowLocationView = (PlaceItemView) findViewById(R.id.nowLocationView);
        communityContainer = (LinearLayout) findViewById(R.id.communityContainer);
        searchContainer = (RelativeLayout) findViewById(R.id.searchAddressContainer);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
    }

    protected void setupToolbar15() {
        // The toolbar's own title is blanked, and the screen title is set through the helper
        // instead.
        getToolBarHelper().getToolbar().setTitle("");

        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_back_alt);

        getToolBarHelper().setTitle(getString(R.string.select_address));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_address;
    }

    protected List loadHistoryLocations() {
        return DeliveryLocationCacheHelper.getInstance().getHistoryLocations();
    }

    public static boolean hasLocationPermission(final Context context) {
        // True only when both fine and coarse location are granted; if either is missing the
        // result is false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationIfGpsEnabled() {
        // When GPS is disabled nothing happens, and the now-location row keeps whatever it showed.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            geocodeLastKnownLocation(bestProvider);
        }
    }

    private void geocodeLastKnownLocation(String bestProvider) {
        // getLastKnownLocation can return null. The NullPointerException from reading its
        // coordinates is caught, so no fix means no geocode and no callback.
        Location location = locationManager.getLastKnownLocation(bestProvider);
        try {
            // The reverse-geocode result goes to handleGeocodeResult, which caches the location
            // and shows it.
            GoogleLocationSerivce.getGeoFromGPSByGeocoder(this, location.getLatitude(), location.getLongitude(), (isSuccess, address_, handler) -> {
                handleGeocodeResult(isSuccess, address_, handler);
            });
        } catch (NullPointerException npe) {

        }
    }

    protected void initDeliveryClient() {
        setupDeliveryClient();
    }

    protected void loadCommunityList() {
        // Rebinds the history list, then rebuilds the community rows from scratch on every call.
        adapter.setList(dataList);

        List<House> houseList = LoginUser.getInstance().getHouseList();
        communityContainer.removeAllViews();
        // The container stays hidden unless the loop runs at least once, so an empty house list
        // leaves it hidden.
        communityContainer.setVisibility(View.GONE);

        for (int i = 0; i < houseList.size(); i++) {
            communityContainer.setVisibility(View.VISIBLE);

            PlaceItemView communityView = new PlaceItemView(this);
            Community com = houseList.get(i).getCommunity();

            // Each house overwrites the deliveryLocation field with its community's address and
            // coordinates. After the loop the field holds the last house's location.
            deliveryLocation = new DeliveryLocation();
            deliveryLocation.setCity(com.getAddressCity());
            deliveryLocation.setArea(com.getAddressArea());
            deliveryLocation.setAddressDetail(com.getAddressDetail());
            deliveryLocation.setLat(com.getLat());
            deliveryLocation.setLng(com.getLng());

            communityView.bindCommunity(houseList.get(i), deliveryLocation);

            // Clicking a row passes that row's location and house objectId to onCommunitySelected.
            communityView.setCommunityListener((deliveryLocation2, objectId) -> {
                onCommunitySelected(deliveryLocation2, objectId);
            });

            communityContainer.addView(communityView);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        switch (requestCode) {
            // Make sure the request was successful
            case 8: {
                // On OK, case 8 reloads the history list from the cache.
                if (resultCode == RESULT_OK) {
                    refreshHistoryList();

                    return;
                }
                break;
            }

            case 9: {
                if (resultCode == RESULT_OK) {
                    Logger.d("User agreed to make required location settings changes.");
                } else if (resultCode == RESULT_CANCELED) {
                    Logger.d("User chose not to make required location settings changes.");
                    // On cancel, the loading indicator is hidden before returning.
                    hideLoading();

                    return;
                }
                break;
            }

            case 10: {
                if (resultCode == RESULT_OK) {
                    // The result passed up carries no extras. The history list is refreshed after
                    // finishing is requested.
                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);
                    finishWithSlideOut();
                    finish();
                    refreshHistoryList();
                    return;
                }
                break;
            }

            case 11: {
                if (resultCode == RESULT_OK) {
                    // Expects a DeliveryLocation under RESULT_GET_ADDRESS and returns it with the
                    // same community tagging as the other paths.
                    DeliveryLocation address = (DeliveryLocation) data.getSerializableExtra("RESULT_GET_ADDRESS");
                    returnSelectedLocation(address);
                    return;
                }
                break;
            }
        }
    }

    protected void returnSelectedLocation(DeliveryLocation address) {
        Intent resultIntent = new Intent();

        // Example: a currentHouseId of abc adds objectId abc and flags the address as a community
        // address. An empty id adds neither.
        if(currentHouseId.length() > 0){
            resultIntent.putExtra("objectId", currentHouseId);
            address.setIsCommunityAddress(true);
        }

        // The location is returned wrapped in a DeliveryLocationCache under RESULT_GET_ADDRESS.
        resultIntent.putExtra("RESULT_GET_ADDRESS", new DeliveryLocationCache(address));
        setResult(RESULT_OK, resultIntent);
        finishWithSlideOut();
    }

    @Override
    public void onBackPressed() {
        // Back leaves through finishWithSlideOut without setting a result here.
        finishWithSlideOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client is created before the views, and the views before any row is bound, because
        // showNowLocation needs nowLocationView.
        initDeliveryClient();
        initViews();
        setupToolbar15();

        // A cached current or history location is shown only when the permissions are also held.
        // Otherwise permissions are checked, which can fill the row from a new fix.
        DeliveryLocation deliveryLocation = DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(true);
        if (deliveryLocation != null && hasLocationPermission(this)) {
            showNowLocation(deliveryLocation);
        } else {
            checkLocationPermission();
        }

        loadCommunityList();
        bindListeners();

        // Runs last so the history list and its title match the cache.
        refreshHistoryList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFetchGeocodeFailed(DeliveryLocation deliveryLocation_, Boolean showErrorDetail, ServiceConstants.ErrorHandler handler) {

    }

    @Override
    public void onFetchGeocodeSuccess(DeliveryLocation deliveryLocation) {
        showLoading();
        // The landmark reply comes back through onFetchLandmarkSuccess or onFetchLandmarkFailed.
        // Loading is hidden as soon as this call returns, and the row shows the chosen location.
        deliveryLocationClient.fetchNearbyLandmark(deliveryLocation.getLat(), deliveryLocation.getLng(), deliveryLocation);

        hideLoading();

        showNowLocation(deliveryLocation);
    }

    @Override
    public void onFetchLandmarkFailed(DeliveryLocation deliveryLocation_, Boolean showErrorDetail, ServiceConstants.ErrorHandler handler) {
    }

    @Override
    public void onFetchLandmarkSuccess(DeliveryLocation deliveryLocation, DeliveryLandmark deliveryLandmark) {
        // This success callback saves the choice and then closes the screen with the result.
        saveSelectedLocation(deliveryLocation);

        returnSelectedLocation(deliveryLocation);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Unregisters this listener on the first update; the fix itself is not read.
        locationManager.removeUpdates(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithSlideOut();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResult) {
        // Results are walked in order. Each grant for the location request starts a lookup, so two
        // grants start it twice. The first denial stops the loop.
        for (int i = 0; i < permissions.length; i++) {
            Logger.d("[Permission] " + permissions[i] + " is "
                    + (grantResult[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
            if (grantResult[i] == PackageManager.PERMISSION_GRANTED) {
                if(requestCode == REQUEST_LOCATION_PERMISSIONS) {
                    requestLocationIfGpsEnabled();
                }
            } else {
                // Binding null empties the now-location row.
                nowLocationView.bindLocation(this, null);
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the Play services dialog can reappear each time the screen
        // returns to the foreground.
        checkPlayServices();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
