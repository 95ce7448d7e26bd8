package com.belrelia.ted;

import android.util.Log;

import com.belrelia.libs.lazylist.ImageLoader;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public final class AppState {
	public static GoogleAnalyticsTracker Analytics = GoogleAnalyticsTracker.getInstance();
	public static boolean analyticsEnabled;

	public static BitmapCache bitmapCache = new BitmapCache();
	public static ImageLoader imageLoader;
	public static boolean useImageLoader;

	// 1 languages, 2 tags, 3 speakers, 4 lectures
	public static int talkType;
	public static String language, languageCode;
	public static String selectedTag, selectedTagIndex, selectedSpeaker, selectedSpeakerIndex;

	// the talk a list row or a detail page hands on to the favorites and downloads
	public static String talkDate, talkTheme, talkTitle, talkImage;
	public static String talkId, videoAddress, subtitleAddress, talkSubtitleAddress, subtitlePrelude;
	public static boolean subtitleChange;

	public static void log(String message) {
		Log.d("SMARTted", message);
	}
}
