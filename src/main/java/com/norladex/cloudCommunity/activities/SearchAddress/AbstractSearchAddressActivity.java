/*
 * A map-and-search address picker whose subclasses supply the alert text, the service-area test
 * and the handling of geocode success and failure. Typed text restarts timerHandler, and its task
 * runs a place prediction search that fills dataList and the list under the search box. Picking a
 * prediction sends it to deliveryLocationClient for geocoding. In map mode, the camera centre is
 * reverse-geocoded after camera moves settle and becomes mapSelectedLocation, which the check
 * button submits. GPS is reached through a permission request, a location-settings check and fused
 * location updates, and isMapMode decides whether results feed the list or the map selection.
 */
package com.norladex.cloudCommunity.activities.SearchAddress;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.PlaceAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCache;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationClient;
import com.norladex.cloudCommunity.model.delivery.SearchTimerHandler;
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce;
import com.norladex.cloudCommunity.model.googleplace.GooglePlaceService;
import com.norladex.cloudCommunity.model.googleplace.LocationAddress;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The activity is itself the listener for fused location updates, API client callbacks, delivery
 * client results and map readiness, so `this` is passed to each of those services.
 */
public abstract class AbstractSearchAddressActivity extends BaseActivity2 implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        DeliveryLocationClient.FetchGeocodeListener, DeliveryLocationClient.FetchNearbyLandmarkListener, OnMapReadyCallback {


    /**
     * The same list object is given to the adapter. clearResults empties it before each new
     * search, and onPredictListResult appends to it.
     */
    protected List<DeliveryLocation> dataList = new ArrayList<>();
    protected PlaceAdapter adapter;
    protected RecyclerView mRecyclerView;
    protected ImageView searchClearButton;
    protected ImageView remindImageView;
    protected EditText searchEditText;
    protected ImageView locationPinImageView;
    protected RelativeLayout mapContainer;
    protected TextView alertTextView;
    protected MapFragment mapFragment;
    protected MenuItem mapSwitchItem;
    protected Button checkLocationButton;
    private NestedScrollView autoCompleteContainer;
    /**
     * Once true, fetchGeocodeFor returns without fetching, so a second pick while a fetch is
     * pending is ignored.
     */
    protected AtomicBoolean isAddressLoading = new AtomicBoolean(false);

    protected GoogleMap map = null;
    /**
     * Only onMapReady sets this true, so it turns on once the asynchronous map exists. Only
     * exitMapMode clears it, and only when the map container was visible.
     */
    protected AtomicBoolean isMapMode = new AtomicBoolean(false);
    /**
     * Written by reverse and forward geocode results and read by the check button, which does
     * nothing while it is null.
     */
    protected AtomicReference<DeliveryLocation> mapSelectedLocation = new AtomicReference<>();

    /**
     * The camera target that moveMapToDefault uses at zoom 8 when the search box is empty.
     */
    protected LatLng taiwan = new LatLng(25.0335834, 121.5697317);
    /**
     * Set true just before asking for a GPS fix. onLocationChanged acts only while it is true and
     * clears it, so only the first fix moves the camera.
     */
    protected Boolean mIsWaitingForLocation = false;
    protected final int REQUEST_LOCATION_PERMISSIONS = 1;
    /**
     * True until a permission result arrives or a settings resolution dialog opens. After that,
     * calls to ensureLocationAccess that did not come from a click go straight to the default map
     * instead of asking again.
     */
    private boolean firstCheck = true;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Both fine and coarse permission must be granted; if either is missing the result is false.
     */
    public static boolean hasLocationPermission(Context ctx) {
        return  androidx.core.content.ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    protected abstract String getAlertText();
    /**
     * Used by pickBestAddress to prefer an in-area result, and by applyAddressToSearch to decide
     * whether to rewrite the search text.
     */
    protected abstract boolean isInServiceArea(String area);




    // server interaction
    protected DeliveryLocationClient deliveryLocationClient;




    // timer
    protected SearchTimerHandler timerHandler = new SearchTimerHandler();
    /**
     * Replaced on every camera move by scheduleCameraUpdate, which cancels the previous one first.
     */
    protected Timer timer;

    // Google location
    private GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;

    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Half the normal interval, i.e. 5000 ms.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * latitude and longitude hold the latest camera centre. The pre values hold the last centre
     * sent for reverse geocoding, so an unchanged centre is not looked up twice.
     */
    protected double latitude, preLatitude;
    protected double longitude, preLongitude;







    /*
        UI events
     */

    private void onCheckLocationClicked(View view) {
        // A location that has an area is passed straight to the subclass success handler without a
        // server geocode. One with an empty area goes to the failure handler.
        DeliveryLocation loc = mapSelectedLocation.get();

        if( loc == null ) return;

        if(loc.getAddressArea().length() > 0) {
            showLoading();
            onFetchGeocodeSuccess(loc);
        }
        else
        {
            onFetchGeocodeFailed(loc, false, new ServiceConstants.ErrorHandler());
        }

    }

    private void onRemindClicked(View view) {
        enterMapMode();
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still handles it normally after
     * map mode is left.
     */
    private boolean onSearchTouched(View view, MotionEvent motionEvent) {
        exitMapMode();

        return false;
    }

    private void onPredictionSelected(int index, DeliveryLocation addr) {
        // Guards against a click index beyond the current list, for example after the list was
        // cleared by a new search.
        if( index >= dataList.size() ) return;

        selectLocation(addr);
    }



    /**
     * Results are appended because the list was already cleared before the search started. In map
     * mode, the first entry is selected automatically, and an empty list shows a toast instead.
     */
    private void onPredictListResult(boolean success, List<DeliveryLocation> cache, ServiceConstants.ErrorHandler err) {
        if ( success ) {
            dataList.addAll(cache);
            adapter.setList(dataList);
            adapter.notifyDataSetChanged();
        }
        if( isMapMode.get() && dataList != null ) {
            if( dataList.size() > 0 )
                selectLocation( dataList.get(0) );
            else {
                showToastResId(R.string.address_not_valid);
            }
        }

        updateAutoCompleteVisibility();
    }

    private void showMapSelection(DeliveryLocation loc) {
        // Outside map mode the result is dropped, so a late reverse geocode cannot overwrite typed
        // text. City-and-area and detail are joined with no separator, and the cursor goes to the
        // end.
        if (!isMapMode.get()) return;
        mapSelectedLocation.set(loc);
        searchEditText.setText( loc.getAddressCityAndArea() + loc.getAddressDetail() );
        searchEditText.setSelection(searchEditText.getText().length());
    }

    private void onGpsAddressResult(boolean ok, ArrayList <LocationAddress> result, ServiceConstants.ErrorHandler err) {
        // A null or empty result leaves the box and mapSelectedLocation unchanged.
        if (result != null && result.size() > 0) {
            final DeliveryLocation loc = new DeliveryLocation( pickBestAddress(result) );
            if(searchEditText != null) {
                // The text is set through runOnUiThread because this path can start on the timer
                // thread in scheduleCameraUpdate.
                runOnUiThread(() -> showMapSelection(loc));
            }
        }
    }

    private void onAddressSearchResult(boolean ok, ArrayList <LocationAddress> cache, ServiceConstants.ErrorHandler err) {
        // Forward-geocode result for the search text on entering map mode. On success the camera
        // jumps to the first match at zoom 15. Otherwise it falls back to the GPS path and waits
        // for a fix.
        if ( ok && cache.size() > 0 ) {
            LocationAddress addr = cache.get(0);
            mapSelectedLocation.set(new DeliveryLocation(addr));
            if (map != null) map.moveCamera( CameraUpdateFactory.newLatLngZoom(new LatLng(addr.getLat(), addr.getLng()), 15.0f) );
            mIsWaitingForLocation = false;
        }
        else {
            ensureLocationAccess(false);
            mIsWaitingForLocation = true;
        }
        hideLoading();

    }

    /**
     * The click passes true, so the permission and settings checks run even after firstCheck has
     * been cleared.
     */
    private void onLocationPinClicked(View view) {
        // location pin is clicked, activate gps
        ensureLocationAccess(true);
        mIsWaitingForLocation = true;
    }

    /**
     * Only records the centre; the lookup is deferred to the timer so that continuous dragging
     * does not fire one request per frame.
     */
    private void onCameraPositionChanged(CameraPosition cameraPosition) {
        LatLng c = cameraPosition.target;
        latitude = c.latitude;
        longitude = c.longitude;
        scheduleCameraUpdate();
    }

    private void updateAutoCompleteVisibility() {
        if( dataList != null && dataList.size() > 0 )
            autoCompleteContainer.setVisibility(View.VISIBLE);
        else
            autoCompleteContainer.setVisibility(View.GONE);
    }

    /**
     * Request code 9 is the one onActivityResult matches for this dialog. firstCheck is cleared
     * only once the dialog has actually launched.
     */
    private void resolveLocationSettings(Status status) {
        try {
            // Show the resolution dialog; the result is handled in onActivityResult().
            status.startResolutionForResult( this, 9);
            firstCheck = false;
        } catch (IntentSender.SendIntentException e) {
            logging.Logger.d("PendingIntent unable to execute request.");
            showToastResId(R.string.error_occur_please_use_search);
            mIsWaitingForLocation = false;
        }


    }

    /**
     * Returns the first address whose area passes isInServiceArea, otherwise the first address.
     * For example, [A outside, B inside] gives B, and [A outside, B outside] gives A. The caller
     * has already checked that the list is not empty.
     */
    private LocationAddress pickBestAddress(ArrayList<LocationAddress> result) {
        for( int i= 0; i < result.size(); i ++ ){
            LocationAddress addr = result.get(i);
            if( isInServiceArea(addr.getAddressArea()) ){
                return addr;
            }
        }
        return result.get(0);
    }

    private void moveMapToDefault() {
        String filterText = searchEditText.getText().toString();
        // Skipped when text is present or the map is not ready, so a camera already placed by a
        // search result is not moved.
        if (filterText.length() == 0 && map != null) {
            map.moveCamera( CameraUpdateFactory.newLatLngZoom(taiwan, 8));
        }
    }

    /*
        Search views & related methods
     */


    @Override
    public void onMapReady(GoogleMap googleMap) {
        logging.Logger.d("onMapReady");
        map = googleMap;
        // Map mode becomes true here, not in enterMapMode, so results that arrive before the map
        // exists are still treated as list results.
        isMapMode.set(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        // The pin and camera listeners are attached only once a map exists, because both act on
        // it.
        locationPinImageView.setOnClickListener(this::onLocationPinClicked);
        googleMap.setOnCameraChangeListener(this::onCameraPositionChanged);
    }



    protected void refreshAddressList() {
        adapter.setList(this.dataList);
        updateAutoCompleteVisibility();
    }

    /**
     * The address is wrapped in a DeliveryLocationCache under the key "RESULT_GET_ADDRESS", the
     * same key that request 11 in onActivityResult reads.
     */
    protected void returnSelectedAddress(DeliveryLocation addr) {
        Intent intent = new Intent();
        intent.putExtra("RESULT_GET_ADDRESS", new DeliveryLocationCache(addr));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(RESULT_OK, intent);
        finishWithSlideOut();
        hideKeyboard();
    }

    private void selectLocation(DeliveryLocation address)
    {
        // The search text is adjusted first, then the geocode fetch shows loading and hides the
        // keyboard.
        applyAddressToSearch(address);
        fetchGeocodeFor(address); // display loading
    }

    private void applyAddressToSearch(DeliveryLocation address)
    {
        // Only an out-of-area pick outside map mode rewrites the box, and then with the detail
        // part alone. In-area picks leave the text as typed.
        if( !isInServiceArea( address.getAddressArea() ) && !this.isMapMode.get() ) {
            this.searchEditText.setText(address.getAddressDetail());
            this.searchEditText.setSelection(this.searchEditText.getText().length());

            toggleKeyboard();
        }
    }

    /*
        Basic data client initialization
     */
    private void initDeliveryLocationClient() {
        // Both listeners point back here, so fetch results arrive in the subclass geocode
        // handlers.
        deliveryLocationClient = new DeliveryLocationClient();
        deliveryLocationClient.setFetchGeocodeListener(this);
        deliveryLocationClient.setFetchNearbyLandmarkListener(this);
    }




    /**
     * Checks that Google Play services are available on the device; if not,
     * shows a non-cancelable error dialog.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Any non-zero code shows the error dialog, made non-cancelable so the user has to respond
        // to it.
        if (resultCode != 0) {
             Dialog dialog = googleApiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
            dialog.setCancelable(false);
            if( !dialog.isShowing() )
                dialog.show();
            return false;
        }
        return true;
    }



    protected void initDataClients() {
        initDeliveryLocationClient();
    }



    /*
        Android lifecycle functions
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initViews creates the adapter and containers that refreshAddressList
        // uses. The API client must exist before onStart connects it. createLocationRequest must
        // run before buildLocationSettingsRequest, which reads mLocationRequest.
        initDataClients();
        initViews();
        initToolbar();

        refreshAddressList();
        initGoogleApiClient();

        createLocationRequest();
        buildLocationSettingsRequest();


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_address;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map, menu);
        // The first menu item is the map/list toggle, whose title enterMapMode and exitMapMode
        // switch between "map" and "search list".
        mapSwitchItem = menu.getItem(0);
        mapSwitchItem.setIcon(null);
        mapSwitchItem.setTitle(R.string.map);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLocationChanged(Location location) {
        logging.Logger.d( "Location: onLocationChanged: " + location.toString() );
        // Fixes that arrive while no request is pending are only logged.
        if( mIsWaitingForLocation ) {
            mIsWaitingForLocation = false;
            if (map != null) {
                // Loading is hidden only when the map exists; otherwise the reverse geocode below
                // still fills the box once map mode is on.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom( new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
                hideLoading();
            }
            fetchAddressFromGps( location.getLatitude(), location.getLongitude() );
            showToastResId(R.string.prompt_got_your_gps);
                // Updates stop after the single fix that was wanted, so later movement does not
                // move the camera.
                stopLocationUpdates();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            finishWithSlideOut();
        }
        if (item.getItemId() == R.id.action_item1 )
        {
            // Leaving map mode from the menu clears the text first, so exitMapMode finds nothing
            // to search for.
            if( isMapMode.get() )
            {
                searchEditText.setText("");
                exitMapMode();
            }
            else
            {
                enterMapMode();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Removal is attempted only on a connected client.
        if( mGoogleApiClient.isConnected() ) {
            stopLocationUpdates();
        }

        // Cancels any pending prediction search started by typing.
        timerHandler.cancel();
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Log permissions up to the first denied one
        boolean granted = true;
        // The loop stops at the first denied permission; all must be granted for granted to stay
        // true.
        for( int i = 0; i < permissions.length; i++ ) {
            logging.Logger.d("[Permission] " + permissions[i] + " is " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied") );
            if( grantResults[i] != PackageManager.PERMISSION_GRANTED ) {
                granted = false;
                break;
            }
        }


        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSIONS:
                // Cleared so that later automatic calls to ensureLocationAccess do not prompt
                // again.
                firstCheck = false;
                if (granted) {
                    // Passing true skips the firstCheck short-circuit, so the settings check runs
                    // now that permission is granted.
                    ensureLocationAccess(true);
                }
                else {
                    hideLoading();
                    moveMapToDefault();
                }
                break;
            default:
                break;
        }
    }

    protected void clearResults() {
        dataList.clear();
        adapter.setList(dataList);
    }

    /*
       UI initializationm
     */
    protected void initViews() {
        // The adapter receives dataList itself, which is why later notifyDataSetChanged calls
        // reflect in-place changes.
        adapter = new PlaceAdapter(dataList, PlaceAdapter.PlaceTypeEnum.normal);

        mRecyclerView = (RecyclerView) findViewById(R.id.itemsRecyclerView);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchClearButton = (ImageView)findViewById(R.id.clearButton);
        remindImageView = (ImageView)findViewById(R.id.remindImageView);
        locationPinImageView = (ImageView)findViewById(R.id.locationPinImageView);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapContainer = findViewById(R.id.confirm_address_map_container);
        checkLocationButton = findViewById(R.id.checkLocationButton);
        checkLocationButton.setOnClickListener(this::onCheckLocationClicked);
        remindImageView.setOnClickListener(this::onRemindClicked);
        alertTextView = findViewById(R.id.alertTextView);
        autoCompleteContainer = findViewById(R.id.autoCompleteContainer);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        // Set search Edittext event handler
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit passes a new task to timerHandler. In map mode the task does nothing,
                // so text written by showMapSelection does not start a prediction search. Empty
                // text is skipped and leaves the old results in place.
                timerHandler.resetTimer( () -> {
                    if (isMapMode.get()) return;
                    String filterText = s.toString();
                    if (!filterText.equals("")) {
                        clearResults();
                        searchPlaces(filterText);
                    }
                });
            }
        });

        searchEditText.setOnTouchListener( this::onSearchTouched );
        mRecyclerView.setAdapter(adapter);
        adapter.setOnPlaceClickListener(this::onPredictionSelected);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, consuming it; the search itself comes
                // from the text watcher.
                return (actionId==EditorInfo.IME_ACTION_SEARCH);
            }
        });

        searchClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text starts the watcher's task, but empty text is skipped there, so
                // the list is cleared directly here.
                searchEditText.setText("");
                dataList.clear();
                adapter.notifyDataSetChanged();
                if (isMapMode.get()) exitMapMode();
            }
        });

        String alertText = getAlertText();
        // An empty alert text hides the view instead of showing a blank banner.
        if(alertText.length() == 0)
            alertTextView.setVisibility(View.GONE);
        else
            alertTextView.setText(alertText);

    }

    protected void initToolbar() {
        getToolBarHelper().getToolbar().setTitle("");
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
        getToolBarHelper().setTitleText(getString(R.string.select_your_place));
    }







    /**
     * Each camera change cancels the previous timer and starts a fresh 300 ms one, so the lookup
     * runs only after movement pauses. For example, moves at 0, 100 and 200 ms lead to a single
     * run at about 500 ms.
     */
    public void scheduleCameraUpdate() {
        if(timer != null) {
            timer.purge();
            timer.cancel();
        }
        timer = new Timer();
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread and skips the lookup when the centre equals the one
                    // last sent.
                    if(preLatitude != latitude || preLongitude != longitude) {
                        preLatitude = latitude;
                        preLongitude = longitude;
                        fetchAddressFromGps( latitude, preLongitude );
                    }
                    // Each Timer runs one task, so it is cancelled to end its thread.
                    timer.cancel();
                }
            }, 300L);
        }
        catch (Exception e)
        {

        }
    }


    protected void createLocationRequest() {
        // Updates every 10000 ms, no faster than every 5000 ms.
        mLocationRequest = new LocationRequest();

        // Desired interval for active location updates.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Fastest rate for active location updates.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // High accuracy priority
        mLocationRequest.setPriority(100);
    }

    /**
     * The connection callbacks are left empty; other code checks mGoogleApiClient.isConnected
     * instead.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public abstract void onFetchGeocodeSuccess(DeliveryLocation loc);

    @Override
    public abstract void onFetchGeocodeFailed(DeliveryLocation loc, Boolean success, ServiceConstants.ErrorHandler err);

    /**
     * Needs mLocationRequest to be built already, because the settings check is made for that
     * request.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    protected void ensureLocationAccess(boolean clicked ) {
        // After the first check, a call that did not come from a click only moves to the default
        // view. For example, entering map mode with empty text goes to the default view, while a
        // pin click still asks again.
        if( firstCheck == false && !clicked ) {
            // Try to zoom to Taiwan;
            moveMapToDefault();
            return;
        }
        // Check location permission
        if( !hasLocationPermission(this) ) {
            // Asks for the same two permissions that hasLocationPermission tests; the answer
            // arrives in onRequestPermissionsResult with REQUEST_LOCATION_PERMISSIONS.
            String[] mPermission = new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
            androidx.core.app.ActivityCompat.requestPermissions(this, mPermission, REQUEST_LOCATION_PERMISSIONS);
        }
        else {
            checkLocationSettings();
        }
    }

    protected synchronized void initGoogleApiClient() {
        // Sets the process default locale before the client is built.
        Locale.setDefault(Locale.TAIWAN);
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    private void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        // Loading stays visible until the callback finishes; every branch falls through to
        // hideLoading.
        showLoading();
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                onLocationSettingsResult(result);
            }

            public void onLocationSettingsResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case 0:
                        // All location settings are satisfied. The client can
                        // initialize location requests here.
                        startLocationUpdates();
                        break;
                    case 6:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        resolveLocationSettings(status);
                        break;
                    case 8502:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        logging.Logger.d("Location settings are inadequate, and cannot be " + "fixed here. Dialog not created.");
                        showToastResId(R.string.error_occur_please_use_search);
                        mIsWaitingForLocation = false;
                        break;
                }
                hideLoading();
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 9 is the settings resolution dialog. Request 11 carries a DeliveryLocation under
        // the same key that returnSelectedAddress uses, and it is passed straight back to this
        // activity's caller.
        switch (requestCode) {
            // Result of the location settings resolution dialog.
            case 9:
                switch (resultCode) {
                    case RESULT_OK:
                        logging.Logger.d("User agreed to make required location settings changes.");
                        // With settings now satisfied, updates start and the waiting flag lets the
                        // first fix move the camera.
                        startLocationUpdates();
                        break;
                    case RESULT_CANCELED:
                        logging.Logger.d("User chose not to make required location settings changes.");
                        hideLoading();
                        moveMapToDefault();
                        break;
                }
                break;
            case 11:
                if( resultCode == RESULT_OK ) {
                    DeliveryLocation addr = (DeliveryLocation)data.getSerializableExtra("RESULT_GET_ADDRESS");
                    returnSelectedAddress(addr);
                }
                break;
        }
    }

    /**
     * Because this activity is the listener, fixes are delivered to onLocationChanged; the status
     * result is ignored.
     */
    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this
        ).setResultCallback(new ResultCallback<Status>() {
            public void onResult(Status status) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }


    protected void stopLocationUpdates() {
        if ( mGoogleApiClient.isConnected() ) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient,  this
            ).setResultCallback(new ResultCallback<Status>() {
                public void onResult(Status status) {
                }
            });
        }
    }

    /**
     * The title is always reset. The rest runs only when the container is visible, so calling this
     * from onStart with the map hidden does nothing more.
     */
    public void exitMapMode() {

        if( mapSwitchItem != null )
            mapSwitchItem.setTitle(R.string.map);

        if( mapContainer.getVisibility() == View.VISIBLE ) {
            isMapMode.set(false);
            mapContainer.setVisibility(View.GONE);
            searchEditText.setCursorVisible(true);
            toggleKeyboard();
            String filterText = searchEditText.getText().toString();
            // The list was not updated while in map mode, so the current text is searched again.
            if (!filterText.isEmpty()) {
                clearResults();
                searchPlaces(filterText);
            }
        }

    }

    public void enterMapMode() {
        if( mapSwitchItem != null )
            mapSwitchItem.setTitle(getString(R.string.search_list));
        mapContainer.setVisibility(View.VISIBLE);
        String addr = searchEditText.getText().toString();
        // With text present the camera goes to that address. With empty text it falls back to GPS
        // or the default view.
        if( addr.length() > 0 ){
            showLoading();
            GoogleLocationSerivce.getGeoFromAddress(addr, this::onAddressSearchResult);
        }
        else {
            ensureLocationAccess(false);
            mIsWaitingForLocation =  true;
        }
        hideKeyboard();
        searchEditText.setCursorVisible(false);
        // onMapReady, reached through this call, is what turns isMapMode on.
        mapFragment.getMapAsync(this);

    }

    private void searchPlaces(String filterText) {
        GooglePlaceService.getPredictList( this, mGoogleApiClient, filterText, this::onPredictListResult);
    }

    private void fetchGeocodeFor(DeliveryLocation loc) {
        // The guard and the flag set below keep a second pick from starting another fetch.
        if ( isAddressLoading.get() ) return;
        isAddressLoading.set(true);
        hideKeyboard();
        showLoading();
        // The result comes back through the listeners set in initDeliveryLocationClient.
        deliveryLocationClient.fetchGeocode(loc);
    }

    private void fetchAddressFromGps( double latitude, double longitude ) {
        GoogleLocationSerivce.getGeoFromGPS(latitude, longitude, this::onGpsAddressResult);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Connects here and disconnects in onStop, so the client is live only while the activity
        // is visible.
        mGoogleApiClient.connect();

        // Each time the activity becomes visible it starts in list mode.
        exitMapMode();

    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        hideKeyboard();
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The boolean result is not used; when services are missing, only the dialog is shown.
        checkPlayServices();
    }
    
}
