/*
 * Exercises the push-message receiver and the c2dm activity under Robolectric by broadcasting the
 * intents the push service sends and watching what follows. registerAs runs the registration round
 * trip against the site returned by WebSite.start, whose pushForms list records each form posted
 * to the push server. The C2DM_LAUNCHER preference steers behaviour: stop makes the activity
 * unregister, and alarm turns video messages into notifications. Results that appear on other
 * threads are awaited by bounded sleeping loops.
 */
package com.belrelia.video.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belrelia.ted.WebSite;
import com.belrelia.ted.WebSiteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class C2dmBroadcastReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	// what Google's push service sends the app
	private void deliver(String action, String... extras) {
		Intent intent = new Intent(action).addCategory(app.getPackageName());
		// Extras come as key, value pairs; an odd count would throw when it reads the missing
		// value.
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		app.sendBroadcast(intent);
		// The broadcast is only queued, and idling the main looper runs the receiver.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private WebSiteStandIn registerAs(String id) throws Exception {
		WebSiteStandIn site = WebSite.start();
		// The form count taken before registering lets the first wait detect a new form.
		int sent = site.pushForms.size();
		Robolectric.buildActivity(c2dm.class).setup();
		// Building the activity must start the REGISTER service with the configured sender.
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("c2dm-sender@mail.example", register.getStringExtra("sender"));
		deliver("com.google.android.c2dm.intent.REGISTRATION", "registration_id", id);
		// Waits up to 250 passes of 20 ms for a new push form, then up to 100 passes for the
		// stored id; when no id is stored, the second wait runs its full 2 s.
		for (int i = 0; i < 250 && site.pushForms.size() == sent; i++)
			Thread.sleep(20);
		for (int i = 0; i < 100 && prefs.getString("deviceRegistrationID", null) == null; i++)
			Thread.sleep(20);
		return site;
	}

	private static String last(WebSiteStandIn site) {
		// Returns the most recent form; it throws if none has been posted.
		return site.pushForms.get(site.pushForms.size() - 1);
	}

	@Test
	public void registrationSendsTheIdToThePushServerAndStoresItUnregisterClearsIt() throws Exception {
		WebSiteStandIn site = registerAs("APA91-reg");
		assertTrue(last(site).startsWith("type=C2DM&registration_id=APA91-reg&application_id=com.belrelia.ted"));
		assertEquals("APA91-reg", prefs.getString("deviceRegistrationID", null));

		// With C2DM_LAUNCHER set to stop, building the activity again unregisters: it posts an
		// UNC2DM form with the old id and removes the stored one.
		prefs.edit().putString("C2DM_LAUNCHER", "stop").commit();
		Robolectric.buildActivity(c2dm.class).setup();
		assertTrue(last(site).startsWith("type=UNC2DM&registration_id=APA91-reg"));
		assertNull(prefs.getString("deviceRegistrationID", null));
	}

	@Test
	public void aRegistrationThePushServerRefusesIsNotStored() throws Exception {
		// An empty id is still posted, but nothing is stored.
		assertTrue(last(registerAs("")).startsWith("type=C2DM&registration_id=&"));
		assertNull(prefs.getString("deviceRegistrationID", null));
	}

	@Test
	public void aVideoMessageOpensTheVideoOrPostsANotificationAndOtherTypesDoNothing() {
		String url = "http://203.0.113.10/video/new.mp4";
		deliver("com.google.android.c2dm.intent.RECEIVE", "type", "VIDEO", "title", "New talk", "url", url);
		// By default a VIDEO message opens its url with ACTION_VIEW.
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(url, open.getDataString());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// With alarm set, the same message posts one notification instead, and notificationID
		// advances to 1.
		prefs.edit().putString("C2DM_LAUNCHER", "alarm").commit();
		deliver("com.google.android.c2dm.intent.RECEIVE", "type", "VIDEO", "title", "New talk", "url", url);
		assertEquals(1, shadowOf(notifications).size());
		assertEquals(1, prefs.getInt("notificationID", 0));

		// A NEWS message starts nothing and leaves the notification count at 1.
		deliver("com.google.android.c2dm.intent.RECEIVE", "type", "NEWS", "title", "New talk", "url", url);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(1, shadowOf(notifications).size());
	}
}
