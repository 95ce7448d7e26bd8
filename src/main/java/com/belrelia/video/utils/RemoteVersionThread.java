/*
 * Fetches a fixed update URL on a background thread, reads the first line as a version code and
 * compares it with the installed package's versionCode. A higher remote value posts the
 * preference's showUpdate runnable to its handler, and any other value posts showMessage; posting
 * moves that work onto the handler's thread. Any failure, including a non-numeric first line, is
 * only logged, and neither runnable is posted.
 */
package com.belrelia.video.utils;

import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

final class RemoteVersionThread extends Thread {
    
	final AboutDialogPreference preference;

	RemoteVersionThread(AboutDialogPreference that) {
		preference = that;
	}

	public final void run() {
		
		String update = "http://www.vendor.example/m/android/SMARTvideo/update";
		BufferedInputStream bis = null;
		try {
			URL url = new URL(update);
			URLConnection conn = url.openConnection();
			InputStream is = conn.getInputStream();
			bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			while (true) {
				// Reads one byte at a time through the buffer until the end of the stream.
				int current = bis.read();
				if (current == -1) {
					break;
				}
				baf.append((byte) current);
			}
			String result = new String(baf.toByteArray());
			// Example: a body "42\nnotes" gives "42" as versionStr[0]; a trailing "\r" on that
			// line would make Integer.valueOf throw.
			String[] versionStr = result.split("\n");
		
			PackageInfo packageInfo = preference.mContext.getPackageManager()
					.getPackageInfo(preference.mContext.getPackageName(), 0);
			int myVersion = packageInfo.versionCode;
		
			// Equal versions fall through to showMessage.
			if (Integer.valueOf(versionStr[0]) > myVersion) {
				// Show update box
			    preference.mHandler.post(preference.showUpdate);
			} else {
			    preference.mHandler.post(preference.showMessage);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			Log.w("VERSION", "SMART Video: Invalid Version Foramt");
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			Log.w("VERSION", "SMART Video: Version File Not Found");
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("VERSION", "SMART Video: Invalid Version");
		} finally {
			// The stream is closed whether or not the read succeeded.
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
