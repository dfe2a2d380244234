/*
 * Shared base for the app's fragments: it inflates the layout given by getLayoutResId into
 * rootView, keeps the attached Context in mContext, and forwards loading, message, error, login
 * and navigation requests to the host activity. Most helpers return early when no activity is
 * attached, and they choose the call by host type, BaseActivity2 or BaseActivityViewBinding. A
 * cast failure or other exception is caught and the request is dropped. It also offers permission
 * checks and a camera capture that writes to a temp file whose path is kept in a static field.
 */
package com.norladex.cloudCommunity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.communityPlus.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseFragment extends Fragment
{
    // 用于权限处理 Requests
    public static final int REQUEST_LOCATION_PERMISSIONS = 1;

    protected Context mContext;
    protected ViewGroup rootView;

    /**
     * Static, so one path is shared by every instance; launchCamera overwrites it on each capture.
     */
    protected static String mCurrentPhotoPath;


    public static boolean hasLocationPermission(Context context)
    {
        // Both fine and coarse location must be granted; a null context returns false.
        if(context == null) return false;

        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission()
    {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void launchCamera()
    {
        try
            {
                // createTempFile inserts generated characters between the timestamped prefix and
                // ".jpg", so two captures in the same second still get different files in the
                // app's external Pictures directory.
                File image = File.createTempFile(
                        "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_",  /* prefix */
                        ".jpg",         /* suffix */
                        getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));      /* directory */

                mCurrentPhotoPath = image.getAbsolutePath();

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The camera app writes into the file through a content URI. The authority,
                // package name plus ".fileProvider", must match a declared FileProvider; otherwise
                // getUriForFile throws and the catch below drops the capture.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", image));

                // The result arrives in onActivityResult with request code 100, and the image is
                // then at mCurrentPhotoPath.
                startActivityForResult(takePictureIntent, 100);
           }
        catch (Exception ex)
        {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 相机权限请求
        if( requestCode == 7)
        {
            // The permission is read again rather than taken from grantResults, so the camera
            // starts only if it is granted now.
            if(hasCameraPermission())
            {
                launchCamera();
            }
        }
    }

    protected boolean isLoggedIn()
    {
        if(getActivity() == null)
        {
            return false;
        }

        try
        {
            // Only a BaseActivity2 host can answer; any other host fails the cast and is reported
            // as not logged in.
            return ((BaseActivity2)this.getActivity()).checkLoginOrPrompt();
        }
        catch (Exception ex)
        {
            return false;
        }
    }


    protected void showLoading()
    {
        this.setLoading(true);
    }

    public void setLoading(boolean isLoading)
    {
        if(getActivity() == null)
        {
            return;
        }

        try
        {
            // A host of neither type fails the second cast, and the exception is ignored.
            if(getActivity() instanceof BaseActivity2)
            {
                ((BaseActivity2)this.getActivity()).showProgressDialog(isLoading);
            }
            else
            {
                ((BaseActivityViewBinding) this.getActivity()).showProcessing(isLoading);
            }

        } catch (Exception ex)
        {
        }
    }

    public void hideLoading()
    {
        if(getActivity() == null)
        {
            return;
        }

        try
        {
            if(getActivity() instanceof BaseActivity2)
            {
                ((BaseActivity2)this.getActivity()).hideLoading();
            }

            else
            {
                ((BaseActivityViewBinding)this.getActivity()).hideProgressDialog();
            }

        } catch (Exception ex)
        {
        }
    }

    // The view side of the presenters in contract: the end of loading and an error text.
    public void dismissLoading()
    {
        hideLoading();
    }

    public void showErrorMessage(String message)
    {
        showMessage(message);
    }

    protected void showMessageById(int resId)
    {
        if(getActivity() == null)
        {
            return;
        }

        // Only a BaseActivity2 host shows the text; if getString or the cast fails, no message
        // appears.
        try
        {
            ((BaseActivity2) this.getActivity()).showMessage(getString(resId));
        } catch (Exception ex)
        {
        }
    }

    protected  void showMessage(String message)
    {
        if(getActivity() == null)
        {
            return;
        }

        try
        {
            if(getActivity() instanceof BaseActivity2)
            {
                ((BaseActivity2) this.getActivity()).showMessage(message);
            }
            else
            {
                ((BaseActivityViewBinding) this.getActivity()).showToast(message);
            }

        } catch (Exception ex)
        {
        }
    }

    public void promptLogin()
    {
        // Skipped while the fragment is detached or the activity is finishing.
        if(!isAdded() || getActivity() == null || getActivity().isFinishing())
        {
            return;
        }

        // The boolean from checkLoginOrPrompt is not used here; other hosts only get the login_msg
        // text.
        if(getActivity() instanceof BaseActivity2)
        {
            ((BaseActivity2)this.getActivity()).checkLoginOrPrompt();
        }
        else
        {
            showMessageById(R.string.login_msg);
        }
    }


    public void startIntent(Intent intent)
    {
        if(getActivity() == null)
        {
            return;
        }

        try
        {
            // Hosts of any other type are ignored, so the intent is not started.
            if(getActivity() instanceof BaseActivity2)
            {
                ((BaseActivity2) this.getActivity()).startActivityFromRight(intent);
            }
            else if(getActivity() instanceof BaseActivityViewBinding)
            {
                ((BaseActivityViewBinding) this.getActivity()).startActivityWithSlideUp(intent);
            }
        }
        catch (Exception ex)
        {
        }
    }

    public void showError(ServiceConstants.ErrorHandler handler)
    {
        if(getActivity() == null)
        {
            return;
        }

        try
        {
            ((BaseActivity2) this.getActivity()).showError(handler);
        }
        catch (Exception ex)
        {
        }
    }

    public void startForResult(Intent intent, int requestCode)
    {
        if(getActivity() == null)
        {
            return;
        }

        // Only a BaseActivity2 host handles this; with any other host nothing starts.
        try
        {
            ((BaseActivity2) this.getActivity()).startActivityForResultFromRight(intent, requestCode);
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Kept for subclasses; PrivateMessagesFragment replaces it with its activity in onCreate.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false so the fragment manager adds the view itself; subclasses call this
        // first and then look up their views in rootView.
        rootView = (ViewGroup)inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    /**
     * Layout inflated in onCreateView; it must contain every view id the subclass looks up.
     */
    public abstract int getLayoutResId();
}
