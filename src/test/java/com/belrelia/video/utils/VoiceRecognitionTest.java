/*
 * Tests the record button and the cancel button of the voice recognition screen. With
 * checkActivities(true), Robolectric refuses intents that no installed activity handles. So the
 * first press finds no recorder and offers a Market search. After a recorder is registered for
 * RECORD_SOUND_ACTION, the press starts it for result and toggles recordState, showing the status
 * text.
 */
package com.belrelia.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.belrelia.video.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecognitionTest {

	@Test
	public void recordTogglesWithItsStatusOrOffersARecorderAndCancelAnswers1030() {
		VoiceRecognition activity = Robolectric.buildActivity(VoiceRecognition.class).setup().get();
		shadowOf(activity.getApplication()).checkActivities(true);
		View toggle = activity.findViewById(ViewIds.config_button), status = activity.findViewById(ViewIds.voice_text);
		toggle.performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No sound recorder is installed. Find one in the Market?", shadowOf(offer).getMessage());
		// Turned off so the Market intent can start without a handler registered for it.
		shadowOf(activity.getApplication()).checkActivities(false);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q=recorder", shadowOf(activity).getNextStartedActivity().getDataString());

		ResolveInfo recorder = new ResolveInfo();
		recorder.activityInfo = new android.content.pm.ActivityInfo();
		recorder.activityInfo.packageName = recorder.activityInfo.name = "com.android.soundrecorder";
		// Registering a recorder for the record-sound action lets that intent resolve once checks
		// are back on.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), recorder);
		shadowOf(activity.getApplication()).checkActivities(true);
		toggle.performClick();
		assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertEquals(1, activity.recordState);
		assertEquals(View.VISIBLE, status.getVisibility());
		// A second press sets recordState back to 0.
		toggle.performClick();
		assertEquals(0, activity.recordState);

		activity.findViewById(ViewIds.cancel).performClick();
		// Cancel finishes with result code 1030, the same code the word screen's exit gives.
		assertEquals(1030, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
