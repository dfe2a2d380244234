/*
 * Shows a permission screen in front of the sticker camera and moves on to the selector
 * destination once every permission from CameraPermissions.requiredPermissions() is granted.
 * onViewCreated skips the screen if the permissions are already held. Otherwise the button
 * requests them with code 10, and onRequestPermissionsResult either navigates or, once no
 * permission still warrants a rationale, rebinds the button to the app's system settings page. The
 * close icon finishes the hosting activity.
 */
package com.norladex.cloudCommunity.fragment.stickerCamera

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat
import androidx.navigation.findNavController

import app.binding.CameraPermissionBinding

import com.norladex.cloudCommunity.fragment.BaseFragment2
import com.norladex.communityPlus.R

class CameraPermissionFragment : BaseFragment2() {

    override lateinit var binding: CameraPermissionBinding

    fun getViewBinding(): CameraPermissionBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit, so it is inflated here, ahead of super.onCreate, which means it is
        // already set when the base class's onCreate runs.
        binding = CameraPermissionBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        binding.apply {
            requestPermissionButton.setOnClickListener {
                // The request code 10 must match the check in onRequestPermissionsResult, or the
                // result is ignored.
                requestPermissions(CameraPermissions.requiredPermissions(), 10)
            }
            closeImageView.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results carrying any other request code fall through untouched.
        if (requestCode == 10) {
            var shouldNavigate = true
            // A single non-granted entry is enough to block navigation.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    shouldNavigate = false
                    break
                }
            }
            if (shouldNavigate) {
                navigateToSelector()
            } else {
                var shouldOpenSettings = true
                // While any permission may still show a rationale, the button keeps its request
                // listener, so tapping it asks again.
                for (permission in permissions) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        shouldOpenSettings = false
                        break
                    }
                }

                // Permission was permanently denied: the button now leads to the app settings
                if (shouldOpenSettings) {
                    binding.requestPermissionButton.setOnClickListener {
                        openAppSettings()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking here means a user who already granted everything never sees this screen.
        if (hasAllPermissions(requireContext())) {
            navigateToSelector()
        }
    }

    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // The "package" URI scheme with this app's package name targets its own details page
            // in system settings.
            it.data = Uri.fromParts("package", requireContext().packageName, null)
            startActivity(it)
        }
    }

    private fun navigateToSelector() {
        // The NavController is looked up through the activity's fragment_container view, not
        // through this fragment.
        val navController = requireActivity().findNavController(R.id.fragment_container)
        val direction = StickerCameraFragmentDirections.actionPermissionsToSelector()
        navController.navigate(direction)
    }

    private fun hasAllPermissions(context: Context): Boolean {
        // Returns false at the first missing permission; an empty permission list yields true.
        for (permission in CameraPermissions.requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
