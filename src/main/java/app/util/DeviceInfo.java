/*
 * Process-wide holder of screen width, height, density and a context. It is created once by
 * double-checked locking in getInstance and then reused no matter which context later callers
 * pass. It also converts dp to pixels and reports network connectivity and the app version name.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

public class DeviceInfo {

	private static DeviceInfo instance;

	public int screenWidth;
	public int screenHeight;
	public float density;

	private Context context;

	private DeviceInfo(Context context) {
		this.context = context;
		screenWidth = 0;
		screenHeight = 0;
		density = 0;
	}

	public static DeviceInfo getInstance(Context context) {
		if (null == instance) {
			synchronized (DeviceInfo.class) {
				if (null == instance) {
					// Screen metrics are filled inside the lock right after construction; the
					// first context passed is the one kept.
					instance = new DeviceInfo(context);

					WindowManager display = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					instance.screenWidth = display.getDefaultDisplay().getWidth();
					instance.screenHeight = display.getDefaultDisplay().getHeight();
					instance.density = context.getResources().getDisplayMetrics().density;
				}
			}
		}
		return instance;
	}

	public static String getAppVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns null when the package lookup fails.
			return null;
		}
	}

	public int dpToPx(float dp) {
		// Truncates toward zero: density 1.5 and 3 dp give 4.5, so 4 px.
		return (int) (density * dp);
	}

	public int intDpToPx(int dp) {
		return (int) (density * dp);
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network, or one not connected, reports false.
		if (ni != null && ni.isConnected()) return true;

		return false;
	}
}
