/*
 * Hosts a photo-picking grid after making sure read-storage permission is granted, finishing
 * without a result if it is denied. init reads the preselected photos, edit mode and maximum count
 * from the extras and hands them to a PictureGridFragment as arguments under the same keys. The
 * fragment's listener sends the chosen list back as the activity result under the input key, or
 * simply finishes on cancel.
 */
package com.norladex.cloudCommunity.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.norladex.cloudCommunity.fragment.PictureGridFragment;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import logging.LogUtils;

public class SelectPictureActivity extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int REQUEST_SELECTPICTURE_PERMISSIONS = 0;
    ArrayList<String> selectedPhotos = new ArrayList<String>();
    Boolean editMode = false;
    /**
     * The default of 1 applies only when there is no extras bundle; with a bundle that lacks the
     * key, getInt returns 0.
     */
    int maxSelectCount = 1;

    /**
     * Returns false at the first permission not granted and true otherwise, including when no
     * permissions are passed.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void setupFragment() {
        getToolbarHelper().getToolbar().setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        PictureGridFragment fragment = new PictureGridFragment();
        // remove(Object) drops only the first null entry in the list.
        selectedPhotos.remove(null);
        Bundle b = new Bundle();
        b.putStringArrayList("EXTRA_FRAGMENT_ARG_EDIT_PHOTOS", selectedPhotos);
        b.putBoolean("EXTRA_FRAGMENT_ARG_EDIT_PHOTO_MODE", editMode);
        b.putInt("EXTRA_FRAGMENT_ARG_MAX_SELECT_COUNT", maxSelectCount);
        fragment.setArguments(b);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();

        // The listener is set on the fragment instance after commit, which is asynchronous, so the
        // fragment is not yet running when this line executes.
        fragment.setPictureSelectListener(new PictureGridFragment.PictureSelectListener() {

            @Override
            public void onPhotosSelected(ArrayList<String> selectedPhotos) {
                // The returned list replaces this activity's list and is sent back under the same
                // key used for input, so callers read and write one key.
                SelectPictureActivity.this.selectedPhotos = selectedPhotos;
                Intent it = new Intent();
                it.putExtra("EXTRA_FRAGMENT_ARG_EDIT_PHOTOS", SelectPictureActivity.this.selectedPhotos);
                setResult(Activity.RESULT_OK, it);
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * Empty hook called last in init for subclasses.
     */
    protected void onInitHook() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_picture;
    }

    protected void setupTitle() {
        getToolbarHelper().getToolbar().setTitle(getString(R.string.app_name));
    }

    protected void readExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getStringArrayList returns null when the key is missing, which the check below
            // replaces with an empty list.
            selectedPhotos = b.getStringArrayList("EXTRA_FRAGMENT_ARG_EDIT_PHOTOS");
            editMode = b.getBoolean("EXTRA_FRAGMENT_ARG_EDIT_PHOTO_MODE");
            maxSelectCount = b.getInt("EXTRA_FRAGMENT_ARG_MAX_SELECT_COUNT");
        }
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<String>();
        }
        mContext = this;
    }

    /**
     * Extras must be read before setupFragment builds the fragment arguments from them.
     */
    protected void init() {
        readExtras();
        setupFragment();
        setupTitle();
        onInitHook();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] PERMISSIONS_SELECTPICTURE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };


        // When the permission is already granted, init runs immediately; otherwise it waits for
        // onRequestPermissionsResult.
        if (!hasPermissions(mContext, PERMISSIONS_SELECTPICTURE[0])) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_SELECTPICTURE, REQUEST_SELECTPICTURE_PERMISSIONS);
        } else {
            init();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        boolean allPermissionsGranted = true;
        // Logs each result and stops at the first denial, so any later permissions are neither
        // logged nor checked.
        for (int i = 0; i < permissions.length; ++i) {
            LogUtils.log("[Permission] " + permissions[i] + " is " + ((grantResults[i] == PackageManager.PERMISSION_GRANTED) ? "granted" : "denied"));

            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }

        switch (requestCode) {
            case REQUEST_SELECTPICTURE_PERMISSIONS: {
                // When granted, the screen is initialised now; when denied, the activity finishes
                // without setting a result.
                if (allPermissionsGranted) {
                    super.onPostResume();
                    init();
                } else {
                    finish();
                }
            }
            break;
        }
    }
}
