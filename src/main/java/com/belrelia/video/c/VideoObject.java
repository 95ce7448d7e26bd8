/*
 * A video item backed by the platform media store, whose identity is its content URI. `equals` and
 * `hashCode` both work from `getUri()`. Streams are opened through the inherited resolver, and the
 * thumbnail is the micro-kind video thumbnail looked up by the inherited id. Rotation, orientation
 * and selection are fixed values here rather than read from the store.
 */
package com.belrelia.video.c;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class VideoObject extends BaseVideoObject implements MediaItem {

	protected VideoObject(VideoSource source,
			ContentResolver resolver, long id,
			int index, Uri uri, String dataPath,
			long miniThumbMagic, String mimeType, long dateTaken,
			String title, String displayName) {
		super(source, resolver, id, index,
				uri, dataPath, miniThumbMagic, mimeType, dateTaken,
				title, displayName);
	}

	@Override
	public final boolean equals(Object other) {
		boolean result = false;
		if (other != null) {
			// Only another `VideoObject` can be equal, and then only when the two URIs compare
			// equal; null and other types give false.
			boolean isVideo = other instanceof VideoObject;
			result = false;
			if (isVideo) {
				Uri otherUri = ((VideoObject) other).getUri();
				result = getUri().equals(otherUri);
			}
		}
		return result;
	}

	@Override
	public final int hashCode() {
		return getUri().toString().hashCode();
	}

	@Override
	public final InputStream openStream() {
		// When the resolver cannot open the URI it throws an `IOException`, which is swallowed
		// here, so callers get null and must check for it.
		try {
			InputStream stream = this.resolver
					.openInputStream(getUri());
			return stream;
		} catch (IOException e) {
		}
		return null;
	}

	@Override
	public final int getRotation() {
		return 0;
	}

	@Override
	public final int getOrientation() {
		return 0;
	}

	@Override
	public final boolean isSelected() {
		return false;
	}

	@Override
	public final Bitmap getMiniThumb() {
		// Any `Throwable` from the thumbnail lookup is logged and turned into a null return, so a
		// missing or failing thumbnail never propagates.
		try {
			Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
					this.resolver, this.id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
			return bitmap;
		} catch (Throwable e) {
			Log.e("VideoObject", "miniThumbBitmap got exception",
					e);
		}
		return null;
	}

	@Override
	public final String toString() {
		return "VideoObject" + this.id;
	}
}
