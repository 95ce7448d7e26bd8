package com.belrelia.video.c;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Common part of the media items: the row of the media database they stand for.
 */
public abstract class BaseVideoObject {
	protected ContentResolver resolver;
	protected long id;
	private final Uri uri;

	protected BaseVideoObject(VideoSource source, ContentResolver resolver,
			long id, int index, Uri uri, String dataPath, long miniThumbMagic,
			String mimeType, long dateTaken, String title, String displayName) {
		this.resolver = resolver;
		this.id = id;
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}
}
