/*
 * Lists the current user's cooperative stores and opens a store's management screen when one is
 * tapped. onCreate creates the adapter before binding views, because setupRecyclerView attaches
 * that adapter and then starts the store request. The request is asynchronous: its callback fills
 * the adapter and only then sets the item listener. Tapping an item starts StoreManagementActivity
 * for a result, carrying the CoopStore as the "store" extra. Both the toolbar arrow and the system
 * back button finish with a slide-out.
 */
package com.norladex.cloudCommunity.activities.storeManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.CoopStoreAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore;
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class StoreManagementListActivity extends BaseActivity2 {


   private RecyclerView recyclerView;
   private CoopStoreAdapter adapter;
   private String needUpdateStoreId = "";

   /**
    * True when the activity is recreated from saved state; any returning result sets it back to
    * false.
    */
   private boolean skipActivityResult = false;

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_store_management_list;
   }

   @Override
   public void onBackPressed() {
      finishWithSlideOut();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      skipActivityResult = false;
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A non-null bundle means the activity is being restored rather than started fresh.
      skipActivityResult = savedInstanceState != null;
      createAdapter();
      bindViews();
      setupToolbar();
      setupRecyclerView();
   }

   protected void bindViews() {
      recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
   }

   protected void setupToolbar() {
      getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
      getToolBarHelper().getToolbar().setNavigationOnClickListener(view -> {
         onBackClick(view);
      });
      getToolBarHelper().setTitle(getString(R.string.store_management_list));
   }

   protected void createAdapter() {
      adapter = new CoopStoreAdapter();
   }

   protected void setupRecyclerView() {
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      // The request runs after the adapter is created and attached, so the callback always has an
      // adapter to fill.
      loadStores();
   }

   private void onBackClick(View view) {
      finishWithSlideOut();
   }

   private void loadStores() {
      // load all my stores
      StoreService.getStoreOfMine((isSuccess, result, errorMsg) -> {
         // The service result is cast to a raw ArrayList; the success flag and error handler are
         // passed on unchanged.
         this.onStoresLoaded(isSuccess, (ArrayList)result, errorMsg);
      });
   }

   private void onStoresLoaded(boolean isSuccess, ArrayList result, ServiceConstants.ErrorHandler errorMsg) {
      adapter.setDataList(result);
      // The listener is set here, not during setup, so rows respond to taps only after a load has
      // returned.
      adapter.setItemListener(this::openStoreDetail);
   }

   private void openStoreDetail(CoopStore store) {
      Intent intent = new Intent(this, StoreManagementActivity.class);
      // CoopStore must be Serializable or Parcelable for this putExtra call to compile.
      intent.putExtra("store", store);
      // Request code 29; when a result comes back, onActivityResult only resets
      // skipActivityResult.
      startActivityForResult(intent,
                             29);
   }
}
