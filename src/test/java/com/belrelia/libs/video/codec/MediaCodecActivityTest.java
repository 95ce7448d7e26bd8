/*
 * Runs MediaCodecActivity against Robolectric shadows. addMedia registers a 5000-byte video track
 * and a 3000-byte audio track, pass-through decoders count the bytes they are given, and an
 * audio-track listener counts the bytes played. The first test runs AsyncTask bodies inline, then
 * checks that every byte flows and that the surface measures swap on rotation. The second queues
 * the task bodies and runs them in an order it controls. It holds the audio task inside its
 * decoder while the surface is destroyed, then expects no video decoded and the audio cut short.
 */
package com.belrelia.libs.video.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import android.content.res.Configuration;
import android.media.MediaFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.belrelia.libs.video.ViewIds;
import com.belrelia.libs.video.rotation.SurfaceViewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MediaCodecActivityTest {

	@Test
	public void decodesVideoAndAudioAndResizesWhenTheScreenTurns() {
		// the host's part: the media at the demo's URL, decoded by pass-through codecs
		addMedia();
		int[] videoBytes = new int[1];
		// Decoder with 1000-byte input and output buffers whose codec copies each input buffer to
		// the output and adds its size to the count. The 5000-byte track should therefore total
		// 5000.
		ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> {
			videoBytes[0] += in.remaining();
			out.put(in);
		}));
		ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> out.put(in)));
		int[] audioBytes = new int[1];
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> audioBytes[0] += data.length);
		// Each AsyncTask body runs on the calling thread as soon as it is executed, so all
		// decoding finishes inside surfaceCreated below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		ActivityController<MediaCodecActivity> controller = Robolectric.buildActivity(MediaCodecActivity.class).setup();
		SurfaceView surfaceView = (SurfaceView) controller.get().findViewById(ViewIds.surface_view);
		// The fake holder does not raise surfaceCreated by itself, so each registered callback is
		// called by hand.
		for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surfaceView.getHolder());
		}

		// Both counts equal the track sizes from addMedia, meaning every byte was decoded or
		// played.
		assertEquals(5000, videoBytes[0]);
		assertEquals(3000, audioBytes[0]);
		// Measured with the given width and height specs, portrait 320 by 470 keeps its shape.
		assertEquals("320x470", SurfaceViewActivityTest.measure(surfaceView, 320, 470));

		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Delivers a landscape configuration to the running activity; the same measure must then
		// give 470 by 320.
		controller.configurationChange(landscape);

		assertEquals("470x320", SurfaceViewActivityTest.measure(surfaceView, 470, 320));
	}

	@Test
	public void opensTheMediaInTheTasksAndStopsThemWhenTheSurfaceGoes() throws Exception {
		addMedia();
		int[] videoBytes = new int[1];
		ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> {
			videoBytes[0] += in.remaining();
			out.put(in);
		}));
		// the audio decoder holds its first buffer until the surface has gone
		CountDownLatch decoding = new CountDownLatch(1);
		// decoding tells the test the first audio buffer is in the decoder; goOn releases the
		// decoder afterwards.
		CountDownLatch goOn = new CountDownLatch(1);
		ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> {
			out.put(in);
			decoding.countDown();
			try {
				goOn.await();
			} catch (InterruptedException e) {
			}
		}));
		int[] audioBytes = new int[1];
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> audioBytes[0] += data.length);
		List<Runnable> tasks = new ArrayList<>();
		// Task bodies are queued, not run. Index 0 is taken as the video task and index 1 as the
		// audio task, so the activity must execute them in that order.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);

		ActivityController<MediaCodecActivity> controller = Robolectric.buildActivity(MediaCodecActivity.class).setup();
		SurfaceView surfaceView = (SurfaceView) controller.get().findViewById(ViewIds.surface_view);
		Collection<SurfaceHolder.Callback> callbacks = shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks();
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceCreated(surfaceView.getHolder());
		}
		// the UI thread opened nothing: a status line shows once its task has the media
		assertEquals(View.GONE, controller.get().findViewById(ViewIds.video_status).getVisibility());
		assertEquals(View.GONE, controller.get().findViewById(ViewIds.audio_status).getVisibility());

		// The audio task gets its own thread because its decoder blocks on goOn.
		Thread audio = new Thread(tasks.get(1));
		audio.start();
		// Waits up to 10 seconds for the first audio buffer to reach the decoder.
		assertTrue(decoding.await(10, TimeUnit.SECONDS));
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceDestroyed(surfaceView.getHolder());
		}
		// Released only after surfaceDestroyed, so the task sees the surface gone when it
		// continues.
		goOn.countDown();
		audio.join(10000);
		// The video task runs only now, after the surface is gone, and must decode nothing.
		tasks.get(0).run();

		assertEquals(0, videoBytes[0]);
		// Fewer than 3000 played bytes means the audio stopped before the end of its track.
		assertTrue("the audio played on to the end", audioBytes[0] < 3000);
	}

	// the host's part: the media at the demo's URL holds a video and an audio track
	private static void addMedia() {
		// Both tracks are registered under this URL, so the shadow extractor serves them to the
		// activity.
		DataSource media = DataSource.toDataSource(
				"http://video.ted.com/talk/podcast/2011G/None/LucianneWalkowicz_2011G-480p.mp4");
		ShadowMediaExtractor.addTrack(media, MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[5000]);
		ShadowMediaExtractor.addTrack(media, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[3000]);
	}
}
