/*
 * Shows cooperative-store posts fetched for the device's location, with a search entry,
 * pull-to-refresh and a toggle between all and favorite posts. onCreateView binds the views, tries
 * the last known location and loads posts only when a location exists. Otherwise a tappable
 * container walks the user through granting location permission or turning location on, and each
 * successful path ends in requestLocationUpdates. The shared location field is read by
 * reloadPosts, onRefresh and onSearchClick. Responses return through onPostsLoaded, which creates
 * the adapter on first use.
 */
package com.norladex.cloudCommunity.fragment;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchInputActivity;
import com.norladex.cloudCommunity.adapter.CoopStorePostAdapter4;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePostService;
import com.norladex.cloudCommunity.utils.LocationHelper;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import kotlin.Unit;

public class CoopStorePostListFragment extends BaseFragment {
   /**
    * Created by setupAdapter on the first posts response, so it is null until then; the favorite
    * toggle ignores taps while it is null.
    */
   private CoopStorePostAdapter4 coopStorePostListAdapter;
   private ImageView favoriteStoreSwitchImageView;
   /**
    * Last fix used for every query and for search; null until loadLastLocation or the update
    * callback sets it, and while null no posts load and search taps do nothing.
    */
   private Location location;
   private LinearLayout permissionOrEmptyPostContainer;
   private RecyclerView postsRecyclerView;
   private View searchView;
   private TextView searchViewTextHint;
   private SwipeRefreshLayout swipeRefreshLayout;

   /**
    * Adapts the Java callback to ConfirmDialog's lambdas, which must return Unit; the same message
    * is reused for the location-off and permission-denied cases, and the caller decides what
    * confirming opens.
    */
   private void showLocationPermissionRationale(BaseActivity2.DialogActionCallback callback) {
      new ConfirmDialog.Builder(requireContext()).setMessage(getString(R.string.coop_store_post_list_request_location))
            .setOkButtonText(getString(R.string.request_location_ok)).setOkClickEvent(() -> {
         callback.onConfirm();
         return Unit.INSTANCE;
      }).setCancelClickEvent(() -> {
         callback.onCancel();
         return Unit.INSTANCE;
      }).build().showIfStarted(this);
   }

   /**
    * The host activity must be a BaseActivity2 or the cast throws. The progress dialog shown here
    * stays up until onLocationReceived hides it, and the callback is set before updates start so
    * the fix is routed to onLocationReceived.
    */
   private void requestLocationUpdates() {
      ((BaseActivity2) getActivity()).showProgressDialogWithText(true, R.string.location_updating);
      LocationHelper.getInstance().setLocationUpdatedCallback(location -> onLocationReceived(location));
      LocationHelper.getInstance().startLocationUpdates(getActivity());
   }

   private void setListeners() {
      swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
      favoriteStoreSwitchImageView.setOnClickListener(view -> onFavoriteSwitchClick(view));
      permissionOrEmptyPostContainer.setOnClickListener(view -> onPermissionContainerClick(view));
   }

   /**
    * When permission and location are both available, the last known location is used if there is
    * one. Otherwise the prompt container is shown so the user can tap to fix it.
    */
   private void loadLastLocation() {
      if (LocationHelper.getInstance().hasLocationPermission(getContext()) && LocationHelper.getInstance().isLocationEnabled(getContext())) {
         location = LocationHelper.getInstance().getBestLastKnownLocation(getContext());
         if (location != null) {
            return;
         }
      }
      // Reached when permission or location is missing, or when no last fix exists; the container
      // is only hidden again in onLocationReceived.
      permissionOrEmptyPostContainer.setVisibility(0);
   }

   private void bindViews() {
      swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
      postsRecyclerView = (RecyclerView) rootView.findViewById(R.id.postsRecyclerView);
      permissionOrEmptyPostContainer = (LinearLayout) rootView.findViewById(R.id.permissionOrEmptyPostContainer);
      favoriteStoreSwitchImageView = (ImageView) rootView.findViewById(R.id.collectionSwitchImageView);
      // Refresh stays disabled until a response reaches onPostsLoaded, so the gesture cannot fire
      // before a list exists.
      swipeRefreshLayout.setEnabled(false);
      // The searchView id is looked up twice: on the root to get the included container, then
      // inside it for the clickable view that shares the id.
      View searchContainer = rootView.findViewById(R.id.searchView);
      searchViewTextHint = (TextView) searchContainer.findViewById(R.id.searchTextView);
      searchView = searchContainer.findViewById(R.id.searchView);
   }

   private void setupSearchView() {
      searchViewTextHint.setHint(R.string.store_post_search_hint);
      searchView.setOnClickListener(view -> onSearchClick(view));
   }

   /**
    * Parameters come longitude first, matching loadPosts; longitude is stored under "lng" and
    * latitude under "lat" as doubles, with the hint text alongside.
    */
   private void openSearchInput(double longitude, double latitude) {
      Intent intent = new Intent(getContext(), SearchInputActivity.class);
      intent.setFlags(67108864);
      intent.putExtra("hint", getString(R.string.store_post_search_hint));
      intent.putExtra("lng", longitude);
      intent.putExtra("lat", latitude);
      getActivity().startActivity(intent);
      getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration);
   }

   private void openLocationSourceSettings() {
      // The result returns to onActivityResult with code 26, where updates start only if location
      // has since been enabled.
      startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 26);
   }

   private void openAppDetailsSettings() {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
      // The package URI targets this app's own settings page; code 27 resumes updates in
      // onActivityResult if permission has since been granted.
      startActivityForResult(intent, 27);
   }

   private void setupAdapter() {
      // Keeps one adapter across reloads; later responses only replace its contents through
      // updatePosts.
      if (coopStorePostListAdapter == null) {
         CoopStorePostAdapter4 adapter = coopStorePostListAdapter = new CoopStorePostAdapter4();
         postsRecyclerView.setAdapter(adapter);
         postsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
         postsRecyclerView.setItemAnimator(new DefaultItemAnimator());
      }
   }

   private void onSearchClick(View view) {
      Location location = this.location;
      if (location != null) {
         openSearchInput(location.getLongitude(), this.location.getLatitude());
      }
   }

   /**
    * Handles success and failure alike: posts go to the adapter either way and an error is shown
    * only on failure. The spinner is then stopped and the gesture enabled, so the first response
    * of any kind unlocks pull-to-refresh.
    */
   private void onPostsLoaded(boolean success, ArrayList posts, ServiceConstants.ErrorHandler errorHandler) {
      setupAdapter();
      coopStorePostListAdapter.updatePosts(posts);
      if (!success) {
         showError(errorHandler);
      }
      if (swipeRefreshLayout.isRefreshing()) {
         swipeRefreshLayout.setRefreshing(false);
      }
      swipeRefreshLayout.setEnabled(true);
      hideLoading();
   }

   /**
    * Stores the fix, loads posts for it, clears the progress dialog from requestLocationUpdates
    * and hides the prompt container. For example, after a permission grant the first fix both
    * loads posts and removes the prompt.
    */
   private void onLocationReceived(Location location) {
      this.location = location;
      reloadPosts();
      ((BaseActivity2) getActivity()).hideLoading();
      permissionOrEmptyPostContainer.setVisibility(8);
   }

   private void onRefresh() {
      Location location = this.location;
      if (location != null) {
         loadPosts(location.getLongitude(), this.location.getLatitude());
      }
   }

   /**
    * The selected state is the single source of truth: it is flipped first, then read back to pick
    * icon and filter. Example: off, then a tap makes it selected, shows the "on" icon and favorite
    * posts only.
    */
   private void onFavoriteSwitchClick(View view) {
      if (coopStorePostListAdapter == null) {
         return;
      }
      boolean selected = favoriteStoreSwitchImageView.isSelected();
      favoriteStoreSwitchImageView.setSelected(!selected);
      if (favoriteStoreSwitchImageView.isSelected()) {
         favoriteStoreSwitchImageView.setImageResource(R.drawable.ic_favorite_store_on);
         coopStorePostListAdapter.showFavoritePosts();
         return;
      }
      favoriteStoreSwitchImageView.setImageResource(R.drawable.ic_favorite_store_off);
      coopStorePostListAdapter.showAllPosts();
   }

   /**
    * Checks three cases in order. With permission and location on, a fix is requested now. Without
    * permission, the system dialog is requested with code 1 and answered in
    * onRequestPermissionsResult. With permission but location off, a dialog offers the location
    * settings.
    */
   private void onPermissionContainerClick(View view) {
      if (LocationHelper.getInstance().hasLocationPermission(getContext()) && LocationHelper.getInstance().isLocationEnabled(getContext())) {
         requestLocationUpdates();
         return;
      }
      if (!LocationHelper.getInstance().hasLocationPermission(getContext())) {
         requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
               "android.permission.ACCESS_FINE_LOCATION"}, 1);
         return;
      }
      // Permission granted but location is off: offer to open the location settings
      showLocationPermissionRationale(new BaseActivity2.DialogActionCallback() {
         @Override
         public void onConfirm() {
            openLocationSourceSettings();
         }

         @Override
         public void onCancel() {}
      });
   }

   /**
    * Shows loading, then the service reports back with a success flag, posts and an error handler;
    * the posts are cast to ArrayList for the adapter.
    */
   private void loadPosts(double longitude, double latitude) {
      showLoading();
      CoopStorePostService.getPosts("", longitude, latitude,
            (success, posts, errorHandler) -> onPostsLoaded(success, (ArrayList) posts, errorHandler));
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // 26: returned from location settings, 27: returned from app details settings
      if (requestCode == 26 && LocationHelper.getInstance().isLocationEnabled(getContext())) {
         requestLocationUpdates();
      }
      if (requestCode == 27 && LocationHelper.getInstance().hasLocationPermission(getContext())) {
         requestLocationUpdates();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The order matters: views must be bound before setupSearchView and loadLastLocation use
      // them, and loadLastLocation must set location before reloadPosts, which otherwise skips
      // loading.
      super.onCreateView(inflater, container, savedInstanceState);
      bindViews();
      setupSearchView();
      loadLastLocation();
      reloadPosts();
      setListeners();
      return rootView;
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Only the first result is examined, and coarse location is requested first, so granting it
      // alone starts updates; an empty result array takes the denied path.
      if (grantResults.length != 0 && grantResults[0] == 0) {
         requestLocationUpdates();
         return;
      }
      // The settings dialog appears only when the helper says no rationale should be shown;
      // confirming opens app details with code 27. Otherwise nothing is shown, and the user can
      // tap the container again.
      if (!LocationHelper.getInstance().shouldShowLocationRationale(getActivity())) {
         showLocationPermissionRationale(new BaseActivity2.DialogActionCallback() {
            @Override
            public void onConfirm() {
               openAppDetailsSettings();
            }

            @Override
            public void onCancel() {}
         });
      }
   }

   /**
    * Used by onCreateView and onLocationReceived; without a location it silently loads nothing.
    */
   protected void reloadPosts() {
      Location location = this.location;
      if (location != null) {
         loadPosts(location.getLongitude(), this.location.getLatitude());
      }
   }

   @Override
   public int getLayoutResId() {
      return R.layout.fragment_coop_store_post_lists;
   }
}
