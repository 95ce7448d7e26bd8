package com.belrelia.libs.lazylist;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/** Loads images from URLs into ImageViews off the UI thread, with a memory cache and a stub image. */
public class ImageLoader {
	/**
	 * Resource id shown while a bitmap loads; shared by every loader, and 0 until setStubImage is
	 * called.
	 */
	static int stubId;
	// keeps the most recently used bitmaps, up to an eighth of the heap
	final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	/**
	 * Weak keys let recycled views go; synchronized because loader threads read it.
	 */
	final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * At most five downloads run at once; others wait in the queue.
	 */
	private final ExecutorService executorService = Executors.newFixedThreadPool(5);

	public ImageLoader(Context context) {
	}

	public static void setStubImage(int drawableId) {
		stubId = drawableId;
	}

	public void displayImage(String url, ImageView imageView) {
		// Recorded first so a load already running for this view's old URL sees it is stale.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(stubId);
			executorService.submit(new PhotoLoader(this, url, imageView));
		}
	}

	/** A recycled list row may want another image by now. */
	boolean imageViewReused(String url, ImageView imageView) {
		// Also true when the view has no entry any more.
		return !url.equals(imageViews.get(imageView));
	}
}
