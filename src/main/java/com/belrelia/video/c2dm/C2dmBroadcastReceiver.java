/*
 * Handles C2DM broadcasts and reports registration changes to a push server. Each `onReceive`
 * first reads the `C2DM_LAUNCHER` preference into `launcherMode`. A REGISTRATION broadcast stores
 * the ids in static fields and starts a `RegistrationTask` thread, which calls `sendRegistration`;
 * that posts the ids and saves `deviceRegistrationID` when the server answers. A RECEIVE broadcast
 * carrying a VIDEO message with an http URL opens the URL, posts a notification or only logs,
 * depending on the mode. `unregister` posts the reverse request and clears the saved id.
 */
package com.belrelia.video.c2dm;

import java.net.ProxySelector;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.belrelia.video.DrawableIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class C2dmBroadcastReceiver extends BroadcastReceiver {
	static String serverUrl = "http://push.example/m/common/c2dm.php";
	/**
	 * These three statics are written on the receiver's thread during REGISTRATION and read later
	 * by `RegistrationTask` on its own thread.
	 */
	static String androidId = null;
	static String packageName = null;
	static String registrationId = null;
	public static SharedPreferences preferences;
	/**
	 * Holds one of the three `LAUNCHER_` constants, refreshed from preferences at the start of
	 * every `onReceive`.
	 */
	private int launcherMode;
	private final int LAUNCHER_AUTO = 1;
	private final int LAUNCHER_ALARM = 2;
	private final int LAUNCHER_STOP = 3;
	static String emptyString = "";
	/**
	 * Created in `onReceive`. `sendRegistration` writes through it, so it must only run after
	 * `onReceive` has set it on the same instance.
	 */
	private SharedPreferences.Editor editor;

	@Override
	public void onReceive(Context context, Intent intent) {
		int mode;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Unknown values fall back to auto; for example "foo" gives `LAUNCHER_AUTO`, as does a
		// missing key.
		String c2dm_launcher = sharedPrefs.getString("C2DM_LAUNCHER", "auto");
		if ("auto".equals(c2dm_launcher)) {
			mode = LAUNCHER_AUTO;
		} else if ("alarm".equals(c2dm_launcher)) {
			mode = LAUNCHER_ALARM;
		} else if ("stop".equals(c2dm_launcher)) {
			mode = LAUNCHER_STOP;
		} else {
			mode = LAUNCHER_AUTO;
		}
		launcherMode = mode;
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			packageName = context.getPackageName();
			registrationId = intent.getStringExtra("registration_id");
			Log.i("C2DM", ">>>>>registration_id: " + registrationId);

			// Every error value, listed or not, ends in the same log line; nothing is retried
			// here.
			if (intent.getStringExtra("error") != null) {
				String error = intent.getStringExtra("error");
				if ((error != null) && (error.equals("SERVICE_NOT_AVAILABLE"))) {
				} else if (error.equals("ACCOUNT_MISSING")) {
				} else if (error.equals("AUTHENTICATION_FAILED")) {
				} else if (error.equals("INVALID_SENDER")) {
				} else if (error.equals("PHONE_REGISTRATION_ERROR")) {
				}
				Log.v("C2DM_REGISTRATION", ">>>Registration failed: " + error
						+ "<<<");
			} else if (intent.getStringExtra("unregistered") != null) {
				Log.v("C2DM_REGISTRATION", ">>>>>unregistration done:"
						+ intent.getStringExtra("unregistered") + "<<<<<");
			} else {
				// The server is contacted only when neither an error nor an unregistered extra is
				// present and an id was delivered.
				if (registrationId != null) {
					Thread thread = new Thread(new RegistrationTask(this));
					thread.start();
				}
			}
		} else if (intent.getAction().equals(
				"com.google.android.c2dm.intent.RECEIVE")) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				String type = (String) extras.get("type");
				String title = (String) extras.get("title");
				extras.get("info");
				String url = (String) extras.get("url");
				extras.get("debug");

				Log.i("C2DM", ">>>>>, title: " + title);
				// "VIDEO" maps to 1, "LMS" to 2, and anything else, including a missing type, maps
				// to 0.
				if (type != null && type.equals("VIDEO")) {
					contentType = 1;
				} else if ("LMS".equals(type)) {
					contentType = 2;
				} else {
					contentType = 0;
				}

				switch (contentType) {
				case 1:
					if (title != null && url != null && url.startsWith("http")) {
						Intent viewIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						if (viewIntent.resolveActivity(context.getPackageManager()) == null) {
							viewIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(url));
							viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						switch (launcherMode) {
						// Auto mode plays the sound and opens the URL at once, with no
						// notification left behind.
						case LAUNCHER_AUTO:
							RingtonePlayer.playDefaultRingtone(context);
							context.startActivity(viewIntent);
							break;
						case LAUNCHER_ALARM:
							int icon = DrawableIds.c2dm_video;
							long when = System.currentTimeMillis();
							Notification notification = new Notification(icon,
									title, when);
							CharSequence contentTitle = title;
							CharSequence contentText = url;
							PendingIntent contentIntent = PendingIntent
									.getActivity(context, 0, viewIntent, 0);
							notification.setLatestEventInfo(context, contentTitle,
									contentText, contentIntent);
							notification.flags |= Notification.FLAG_AUTO_CANCEL;

							// The id cycles through 0 to 31: a stored 31 is shown, then (31+1)%32
							// = 0 is saved. So at most 32 notifications coexist, and later ones
							// replace those with the same slot.
							int notifyID = preferences.getInt("notificationID", 0);
							NotificationManager mNotificationManager = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							mNotificationManager.notify(notifyID, notification);
							
							RingtonePlayer.playDefaultRingtone(context);
							// This local editor shadows the field.
							SharedPreferences.Editor editor = preferences.edit();
							editor.putInt("notificationID", (++notifyID) % 32);
							editor.commit();
							break;
						case LAUNCHER_STOP:
							Log.i("C2DM", ">>>>>Stoped: " + title);
							break;
						}
					}
					break;
				case 2:
					Log.i("C2DM", ">>>>>LMS: " + title);
					break;
				case 0:
					Log.i("C2DM", ">>>>>UNKNOWN: " + title);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Set for each RECEIVE message and read only within that same call.
	 */
	int contentType;

	/**
	 * Sends a form POST with type C2DM and the three ids. On success it stores the static
	 * `registrationId` rather than the parameter; `RegistrationTask` passes that same static, so
	 * the two agree on that path.
	 */
	public final void sendRegistration(String registrationId, String packageName, String deviceId) {
		int statusCode;
		DefaultHttpClient client = new DefaultHttpClient();
		// Routing through the default `ProxySelector` makes the request follow the system proxy
		// settings.
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		HttpPost post = new HttpPost(serverUrl);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(2);
		params.add(new BasicNameValuePair("type", "C2DM"));
		params.add(new BasicNameValuePair("registration_id", registrationId));
		params.add(new BasicNameValuePair("application_id", packageName));
		params.add(new BasicNameValuePair("device_id", deviceId));
		try {
			post.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse response = client.execute(post);
			response.getStatusLine().toString();
			String body = EntityUtils.toString(response.getEntity());
			// The id is saved only when the body is exactly "OK" and the status is 200. Any other
			// reply or an I/O failure leaves `deviceRegistrationID` unset, so the `c2dm` activity
			// requests registration again on its next creation.
			if ("OK".equals(body)) {
				statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == 200) {
					editor.putString("deviceRegistrationID", C2dmBroadcastReceiver.registrationId);
					editor.commit();
				} else if (statusCode == 400) {
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the request synchronously on the calling thread. If no id was ever stored, the
	 * registration id read below is null.
	 */
	public static void unregister(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		String androidId;
		String packageName;
		String registrationId;
		androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		packageName = context.getPackageName();
		registrationId = prefs.getString("deviceRegistrationID", null);

		int statusCode;
		DefaultHttpClient client = new DefaultHttpClient();
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		HttpPost post = new HttpPost(serverUrl);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(2);
		params.add(new BasicNameValuePair("type", "UNC2DM"));
		params.add(new BasicNameValuePair("registration_id", registrationId));
		params.add(new BasicNameValuePair("application_id", packageName));
		params.add(new BasicNameValuePair("device_id", androidId));
		try {
			post.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse response = client.execute(post);
			response.getStatusLine().toString();
			EntityUtils.toString(response.getEntity());
			// Unlike `sendRegistration`, the body is not checked; a 200 status alone clears the
			// id.
			statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == 200) {
				// Putting null removes the key, so later reads return their default and a new
				// registration can start.
				editor.putString("deviceRegistrationID", null);
				editor.commit();
			} else if (statusCode == 400) {
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
