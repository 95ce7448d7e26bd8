/*
 * Robolectric tests of SurfaceViewActivity that register the media's length and preparation delay
 * with ShadowMediaPlayer and catch each MediaPlayer the activity creates through the create
 * listener, giving its shadow a 640x360 video size. Robolectric makes no real surface, so the
 * tests call the holder's callbacks by hand, idle the main looper so the player prepares, then
 * call the player's size listener directly. They then check that playback runs and what size the
 * custom view measures to. The first test covers resizing after a turn to landscape. The second
 * checks that surface creation returns at once and that a recreated surface gets a new player
 * while the old one is released.
 */
package com.belrelia.libs.video.rotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.MeasureSpec;

import com.belrelia.libs.video.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SurfaceViewActivityTest {

	@Test
	public void playsTheVideoAndResizesItWhenTheScreenTurns() {
		// the host's part: the media at the demo's URL is a 640x360 video of one minute
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"http://video.ted.com/talk/podcast/2011G/None/LucianneWalkowicz_2011G-480p.mp4"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// A one-element array lets the lambda hand the player out, since a lambda can only capture
		// effectively final locals.
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((p, shadow) -> {
			player[0] = p;
			// Sets the shadow's size fields by reflection so the player reports the video as 640
			// wide and 360 tall.
			ReflectionHelpers.setField(shadow, "videoWidth", 640);
			ReflectionHelpers.setField(shadow, "videoHeight", 360);
		});
		ActivityController<SurfaceViewActivity> controller = Robolectric.buildActivity(SurfaceViewActivity.class).setup();
		SurfaceViewCustom surfaceView = (SurfaceViewCustom) controller.get().findViewById(ViewIds.surface_view);
		SurfaceHolder holder = surfaceView.getHolder();
		// The fake holder's callbacks include the ones the activity registered, so calling
		// surfaceCreated is what starts its player setup.
		for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Runs the work posted to the main looper, including the shadow player's preparation,
		// which has no delay in this test.
		shadowOf(Looper.getMainLooper()).idle();
		// The listener the activity installed is read from the MediaPlayer's private field and
		// called by hand with the video's size.
		MediaPlayer.OnVideoSizeChangedListener sizeListener =
				ReflectionHelpers.getField(player[0], "mOnVideoSizeChangedListener");
		sizeListener.onVideoSizeChanged(player[0], 640, 360);

		assertTrue(player[0].isPlaying());
		// A 640x360 video inside at most 320x470 is limited by width: 320 wide gives 320*360/640 =
		// 180 tall.
		assertEquals("320x180", measure(surfaceView, 320, 470));

		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);

		// Inside at most 470x320 it is again limited by width: 470*360/640 = 264.375, cut to 264,
		// which fits under 320.
		assertEquals("470x264", measure(surfaceView, 470, 320));
	}

	@Test
	public void preparesWithoutHoldingTheUiThreadAndTakesANewPlayerForANewSurface() {
		// the host's part: the media at the demo's URL is a 640x360 video that takes a second to prepare
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"http://video.ted.com/talk/podcast/2011G/None/LucianneWalkowicz_2011G-480p.mp4"),
				new ShadowMediaPlayer.MediaInfo(60000, 1000));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((p, shadow) -> {
			players.add(p);
			ReflectionHelpers.setField(shadow, "videoWidth", 640);
			ReflectionHelpers.setField(shadow, "videoHeight", 360);
		});
		ActivityController<SurfaceViewActivity> controller = Robolectric.buildActivity(SurfaceViewActivity.class).setup();
		SurfaceViewCustom surfaceView = (SurfaceViewCustom) controller.get().findViewById(ViewIds.surface_view);
		SurfaceHolder holder = surfaceView.getHolder();
		Collection<SurfaceHolder.Callback> callbacks = shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks();
		long start = SystemClock.uptimeMillis();
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceCreated(holder);
		}
		// Robolectric's paused looper moves the clock only when idled for time, so an unchanged
		// clock shows surfaceCreated did not wait out the one-second prepare.
		assertEquals(start, SystemClock.uptimeMillis());
		// Advancing one second matches the MediaInfo's 1000 ms preparation delay, so the first
		// player finishes preparing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MediaPlayer.OnVideoSizeChangedListener sizeListener =
				ReflectionHelpers.getField(players.get(0), "mOnVideoSizeChangedListener");
		sizeListener.onVideoSizeChanged(players.get(0), 640, 360);
		assertTrue(players.get(0).isPlaying());

		// Destroying and recreating the surface, then idling another second, lets the second
		// player created for it prepare.
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceDestroyed(holder);
		}
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// END is the state of a released player, so the first player was let go rather than reused
		// for the new surface.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertTrue(players.get(1).isPlaying());
	}

	// a real SurfaceHolder.setFixedSize asks for a new layout, which the window then does in the screen's size
	public static String measure(View view, int screenWidth, int screenHeight) {
		// requestLayout forces the next measure to run onMeasure again instead of reusing a cached
		// result for the same specs.
		view.requestLayout();
		// AT_MOST lets the view pick its own size up to the screen's bounds, as the window's
		// layout would.
		view.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST));
		return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
	}
}
