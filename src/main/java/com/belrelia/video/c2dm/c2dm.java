/*
 * On creation, this activity applies the `C2DM_LAUNCHER` preference. "stop" unregisters through
 * `C2dmBroadcastReceiver.unregister`. Any other value asks for C2DM registration, but only when no
 * `deviceRegistrationID` is stored. The answer arrives later at `C2dmBroadcastReceiver` as a
 * REGISTRATION broadcast.
 */
package com.belrelia.video.c2dm;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.belrelia.video.LayoutIds;

import java.io.OutputStream;

public class c2dm extends Activity {

    private OutputStream outputStream = null;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.c2dm);
		
		Context context = getApplicationContext();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// C2DM needs API level 8, so older devices skip all of this.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			String c2dm_launcher = prefs.getString("C2DM_LAUNCHER", "auto");
			if ("stop".equals(c2dm_launcher)) {
				try {
					C2dmBroadcastReceiver.unregister(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String deviceRegistrationID = prefs.getString("deviceRegistrationID", null);

				// A stored id means the server already accepted a registration, so no new request
				// is sent.
				if (deviceRegistrationID == null) {
					Intent registrationIntent = new Intent(
							"com.google.android.c2dm.intent.REGISTER");
					registrationIntent.setPackage("com.google.android.gsf");
					// The "app" extra carries a `PendingIntent` that identifies this application
					// to the registration service.
					registrationIntent.putExtra("app", PendingIntent.getBroadcast(
							this, 0, new Intent(), 0)); // boilerplate
					registrationIntent
							.putExtra("sender", "c2dm-sender@mail.example"); // use
																		// ID
																		// issued
																		// with
																		// C2DM
																		// app
					startService(registrationIntent);
				}
			}
		}
	}	
}
