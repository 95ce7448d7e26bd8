/*
 * Tests the info, gesture and help screens of the tab package. The gesture guide's demo intent is
 * fed into a real VideoPlayer with its media registered and its start-up flags off. That player
 * shares the static player state and needs the same thread reset in tearDown as VideoPlayerTest.
 * The help screen's dialog is checked both with and without an activity that can handle the video
 * link.
 */
package com.belrelia.video.tab;

import com.belrelia.video.scripts.CaptionScheduler;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.preference.PreferenceManager;

import com.belrelia.ted.WebSite;
import com.belrelia.video.Analytics;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoHelpTest {
	private ActivityController<VideoPlayer> player;

	@After
	public void tearDown() {
		// Only the first test builds a player, so this field may be null.
		if (player != null)
			player.pause().stop().destroy();
		// Clears the interrupt flag and the static update thread of CaptionScheduler, as
		// VideoPlayerTest does.
		Thread.interrupted();
		CaptionScheduler.updateThread = null;
	}

	@Test
	public void videoInfoOpensTheHomePageAndTheGestureGuidePlaysTheDemoWithItsScript() throws Exception {
		VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class).setup().get();
		info.findViewById(ViewIds.best_site).performClick();
		assertEquals("http://www.brightframe-media.example/m", shadowOf(info).getNextStartedActivity().getDataString());

		WebSite.start();
		Robolectric.buildActivity(VideoGestureActivity.class).setup().get().findViewById(ViewIds.gesture_video).performClick();
		// The demo is started from the application context, so it is read from the application's
		// shadow, not the activity's.
		Intent demo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		String video = "http://203.0.113.10/video/manual/player/smart_video_en.mp4";
		assertEquals(video, demo.getStringExtra("video_url"));
		// Registers the demo url as 60000 ms media so the player can open it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("GESTURE_SHOW", false).putBoolean("REVISION_SHOW", false).commit();
		player = Robolectric.buildActivity(VideoPlayer.class, demo).setup();
		// Polls at most 200 passes of 20 ms for captionScheduler, then expects playback and two
		// script lines.
		for (int i = 0; i < 200 && VideoPlayer.captionScheduler == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(VideoPlayer.isPlaying);
		assertEquals(2, VideoPlayer.scriptList.getAdapter().getCount());
	}

	@Test
	public void helpOffersTheYouTubeVideoOrItsInstallThenTheHelpPage() {
		VideoHelpActivity help = Robolectric.buildActivity(VideoHelpActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Video Help", shadowOf(dialog).getTitle().toString());

		// No activity resolves the vnd.youtube link yet, so the positive button only shows the
		// install toast.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(help.getString(com.belrelia.ted.StringIds.install_youtube), ShadowToast.getTextOfLatestToast());
		Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:N_GOQHtWfF8"));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = app.activityInfo.name = "com.google.android.youtube";
		// Once a ResolveInfo is registered for that intent, the same button starts the link.
		shadowOf(help.getPackageManager()).addResolveInfoForIntent(youtube, app);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(youtube.getData(), shadowOf(help).getNextStartedActivity().getData());

		// The negative button loads Analytics.helpUrl into the screen's WebView.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Analytics.helpUrl, shadowOf((WebView) help.findViewById(ViewIds.webview)).getLastLoadedUrl());
	}
}
