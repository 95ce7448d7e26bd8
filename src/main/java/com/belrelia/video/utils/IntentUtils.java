/*
 * Static helpers for network state, intent availability and the screen shown when the media
 * database gives no cursor. isNetworkReachable also records in networkType whether the active
 * network is mobile, for callers to read afterwards.
 */
package com.belrelia.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.belrelia.ted.StringIds;
import com.belrelia.video.ViewIds;
import com.belrelia.video.tab.ScanningProgress;

public final class IntentUtils {
	// 1 while the active network is a mobile (3G) one
	public static int networkType;

	public static boolean isConnected(NetworkInfo info) {
		return info != null && info.isConnected();
	}

	public static boolean isNetworkReachable(Context context, String key) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network, networkType becomes 0 and the method returns false.
		networkType = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 0;
		return isConnected(info);
	}

	public static boolean isIntentAvailable(Context context, String action) {
		// True when at least one activity matches the action with the default category, which lets
		// callers check before startActivity would throw.
		return !context.getPackageManager().queryIntentActivities(new Intent(action),
				PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	/**
	 * Tells why the media database gave no cursor; while the card is mounted the
	 * media scanner is not ready yet, so ScanningProgress waits for it.
	 */
	public static void handleNoMedia(Activity activity) {
		String state = Environment.getExternalStorageState();
		// These generic error strings remain for any state other than shared, unmounted or
		// removed, and that includes mounted.
		int title = StringIds.sdcard_error_title;
		int message = StringIds.sdcard_error_message;
		if (state.equals(Environment.MEDIA_SHARED) || state.equals(Environment.MEDIA_UNMOUNTED)) {
			title = StringIds.sdcard_busy_title;
			message = StringIds.sdcard_busy_message;
		} else if (state.equals(Environment.MEDIA_REMOVED)) {
			title = StringIds.sdcard_missing_title;
			message = StringIds.sdcard_missing_message;
		} else if (state.equals(Environment.MEDIA_MOUNTED)) {
			// Mounted storage starts ScanningProgress, yet the title and message below are still
			// the generic error ones.
			activity.startActivity(new Intent(activity, ScanningProgress.class));
		}
		activity.setTitle(title);
		// Both views are looked up on the given activity and are optional, so a layout without
		// them is left as it is.
		TextView messageView = (TextView) activity.findViewById(ViewIds.sd_message);
		if (messageView != null) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
		View list = activity.findViewById(android.R.id.list);
		if (list != null)
			list.setVisibility(View.GONE);
	}
}
