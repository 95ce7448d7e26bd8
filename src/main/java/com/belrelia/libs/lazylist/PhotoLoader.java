/*
 * Fetches one image in two runs: the first, with bitmap null, downloads and decodes the URL,
 * caches the bitmap and posts itself to the loader's handler, and the posted run shows it; each
 * run stops early if the loader reports the view reused for another URL.
 */
package com.belrelia.libs.lazylist;

import java.io.InputStream;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

final class PhotoLoader implements Runnable {
	final ImageLoader loader;
	final String url;
	final ImageView imageView;
	Bitmap bitmap;

	PhotoLoader(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		if (bitmap != null) {
			if (!loader.imageViewReused(url, imageView))
				imageView.setImageBitmap(bitmap);
			return;
		}
		if (loader.imageViewReused(url, imageView))
			return;
		try {
			InputStream is = new URL(url).openStream();
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			Log.e("ImageLoader", "load failed: " + url, e);
		}
		// A failure leaves bitmap null, so nothing is cached or posted.
		if (bitmap == null)
			return;
		loader.memoryCache.put(url, bitmap);
		// back on the UI thread, run again to show the bitmap
		loader.handler.post(this);
	}
}
