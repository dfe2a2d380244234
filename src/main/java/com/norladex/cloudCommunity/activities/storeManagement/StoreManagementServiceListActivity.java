/*
 * Shows a store's service title, content and notices, and opens an editor for them. onCreate reads
 * the Store extra into serviceInfo and storeObjectId, binds the views and sets up the toolbar. It
 * then fills the text views and hooks up the edit button. When the editor returns RESULT_OK for
 * request code 28, the returned ServiceInfo replaces the shown one and becomes this activity's own
 * result. Back navigation, from the toolbar or the system button, logs the same user action before
 * finishing.
 */
package com.norladex.cloudCommunity.activities.storeManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import analytics.GaTrackHelper;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.model.cooperativeStore.Store;
import com.norladex.cloudCommunity.model.cooperativeStore.serviceInfo.ServiceInfo;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

public class StoreManagementServiceListActivity extends BaseActivity2 {
   /**
    * Both defaults are overwritten from the Store extra in readStoreExtra during onCreate.
    */
   private String storeObjectId = "";
   private ServiceInfo serviceInfo = null;

   private TextView serviceTitleTextView;
   private TextView serviceContentTextView;
   private TextView serviceNoticesTextView;
   private Button editButton;

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_store_management_service_list;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      readStoreExtra();
      bindViews();
      setupToolbar();
      setupListeners();
   }

   protected void bindViews() {
      serviceTitleTextView = (TextView) findViewById(R.id.serviceTitleTextView);
      serviceContentTextView = (TextView) findViewById(R.id.serviceContentTextView);
      serviceNoticesTextView = (TextView) findViewById(R.id.serviceNoticesTextView);
      editButton = (Button) findViewById(R.id.editButton);
   }

   protected void setupToolbar() {
      getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
      getToolBarHelper().getToolbar().setNavigationOnClickListener(view -> {
         onBackClick(view);
      });
      getToolBarHelper().setTitle(getString(R.string.store_management_service_list));
   }

   protected void readStoreExtra() {
      Store store = (Store) getIntent().getSerializableExtra("store");
      // Requires the "store" extra; the ServiceInfo read here is what bindServiceInfo later shows.
      serviceInfo = store.getServiceInfo();
      storeObjectId = store.getObjectId();
   }

   protected void setupListeners() {
      // Text is first bound here rather than in bindViews, so readStoreExtra must already have set
      // serviceInfo.
      bindServiceInfo();
      editButton.setOnClickListener(new EditClickListener());
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful return with the editor's request code 28 counts; a cancelled edit leaves
      // the shown info as it was.
      if (resultCode == RESULT_OK && requestCode == 28) {
         // A RESULT_OK from the editor is expected to carry an intent holding the updated info
         // under "serviceInfo".
         serviceInfo = (ServiceInfo) data.getSerializableExtra("serviceInfo");
         bindServiceInfo();
         Intent intent = new Intent();
         intent.putExtra("serviceInfo", serviceInfo);
         // Because the result is set now, the caller receives the edited info whenever this
         // activity later finishes.
         setResult(RESULT_OK, intent);
      }
   }

   private void onBackClick(View view) {
      GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sss_back_click"));
      finishWithSlideOut();
   }

   private void bindServiceInfo() {
      serviceTitleTextView.setText(serviceInfo.getTitle());
      serviceContentTextView.setText(serviceInfo.getContent());
      // The notices view shows the info's contentInfo.
      serviceNoticesTextView.setText(serviceInfo.getContentInfo());
   }

   private class EditClickListener implements View.OnClickListener {
      @Override
      public void onClick(View v) {
         GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("sss_edit_click"));
         Intent intent = new Intent();
         intent.setClass(getBaseContext(), StoreManagementServiceEditActivity.class);
         intent.putExtra("serviceInfo", serviceInfo);
         intent.putExtra("objectId", storeObjectId);
         // The editor gets the current info and the store's object id, and it reports back through
         // onActivityResult under the same code 28.
         startActivityForResultFromRight(intent, 28);
      }
   }

   @Override
   public void onBackPressed() {
      // Logs the same sss_back_click action as onBackClick, so the toolbar arrow and the system
      // back button are recorded alike.
      GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sss_back_click"));
      finishWithSlideOut();
   }

}
