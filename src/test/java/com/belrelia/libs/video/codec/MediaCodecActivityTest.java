package com.belrelia.libs.video.codec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import com.belrelia.libs.video.ViewIds;
import com.belrelia.libs.video.rotation.SurfaceViewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MediaCodecActivityTest {

	@Test
	public void decodesVideoAndAudioAndResizesWhenTheScreenTurns() {
		// the host's part: the media at the demo's URL holds a video and an audio track, decoded by pass-through codecs
		DataSource media = DataSource.toDataSource(
				"http://video.ted.com/talk/podcast/2011G/None/LucianneWalkowicz_2011G-480p.mp4");
		ShadowMediaExtractor.addTrack(media, MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[5000]);
		ShadowMediaExtractor.addTrack(media, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[3000]);
		int[] videoBytes = new int[1];
		ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> {
			videoBytes[0] += in.remaining();
			out.put(in);
		}));
		ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> out.put(in)));
		int[] audioBytes = new int[1];
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> audioBytes[0] += data.length);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		ActivityController<MediaCodecActivity> controller = Robolectric.buildActivity(MediaCodecActivity.class).setup();
		SurfaceView surfaceView = (SurfaceView) controller.get().findViewById(ViewIds.surface_view);
		for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surfaceView.getHolder());
		}

		assertEquals(5000, videoBytes[0]);
		assertEquals(3000, audioBytes[0]);
		assertEquals("320x470", SurfaceViewActivityTest.measure(surfaceView, 320, 470));

		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);

		assertEquals("470x320", SurfaceViewActivityTest.measure(surfaceView, 470, 320));
	}
}
