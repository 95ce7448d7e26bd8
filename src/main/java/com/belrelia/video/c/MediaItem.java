package com.belrelia.video.c;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * A media item of the gallery: its content and thumbnail.
 */
public interface MediaItem {
	/**
	 * Content of the item, read from the returned stream; the thumbnail comes from getMiniThumb.
	 */
	InputStream openStream();

	int getRotation();

	int getOrientation();

	boolean isSelected();

	Bitmap getMiniThumb();
}
