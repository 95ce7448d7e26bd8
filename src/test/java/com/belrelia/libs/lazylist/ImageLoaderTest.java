/*
 * Checks ImageLoader with a file: URI. displayImage first sets the stub resource, and a background
 * load later replaces it with a BitmapDrawable of the file's image. A missing file must leave the
 * stub in place.
 */
package com.belrelia.libs.lazylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.belrelia.ted.DrawableResources;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private Context context;
	private ImageLoader loader;
	private ImageView view;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		loader = new ImageLoader(context);
		// The stub id is static, so it is set again before each test.
		ImageLoader.setStubImage(DrawableResources.empty_image);
		view = new ImageView(context);
	}

	private void waitForLoad() throws InterruptedException {
		// Polls up to 100 times, 20 ms apart (about 2 s in all), idling the main looper each round
		// so posted UI updates run. It stops early once a bitmap shows; it never fails by itself,
		// so the callers assert afterwards.
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showsTheStubThenTheLoadedImage() throws Exception {
		File file = File.createTempFile("talk", ".png");
		file.deleteOnExit();
		// A 4 by 3 image, so the width of 4 checked below proves this file was decoded.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);

		loader.displayImage(file.toURI().toString(), view);
		// The stub is already in place right after the call, before any loading finishes.
		assertEquals(DrawableResources.empty_image, shadowOf(view.getDrawable()).getCreatedFromResId());

		waitForLoad();
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aFailedLoadLeavesTheStub() throws Exception {
		// A file: URI to a file that does not exist, so loading cannot succeed.
		loader.displayImage(new File("no-such-image.png").toURI().toString(), view);

		waitForLoad();
		assertFalse(view.getDrawable() instanceof BitmapDrawable);
		assertEquals(DrawableResources.empty_image, shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
