/*
 * Covers the tab home screen and VideoBrowserActivity's list of media-store videos. The nested
 * providers are registered under the media authority, so the browser's queries reach them; one
 * returns two fixed videos and the other returns none. The tests then tap and long-press rows and
 * check the intents that start VideoPlayer. Each intent carries a content URI ending in the row
 * id, the row's mime type and the row's file path in videoPath.
 */
package com.belrelia.video.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Video;
import android.widget.ListView;
import android.widget.TabHost;

import com.belrelia.video.VideoPlayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoBrowserActivityTest {

	/** The media store of the host, holding two videos. */
	public static class MediaProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Built from the caller's projection; RowBuilder.add by column name skips any column
			// the projection lacks, so the same rows serve every query. The uri, selection, args
			// and order are ignored.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.newRow().add(Video.Media._ID, 7L).add(Video.Media.TITLE, "Holiday")
					.add(Video.Media.DATA, "/sdcard/DCIM/holiday.mp4").add(Video.Media.MIME_TYPE, "video/mp4")
					.add(Video.Media.ARTIST, "<unknown>").add(Video.Media.DURATION, 61000L)
					.add(Video.Media.BOOKMARK, 0L);
			cursor.newRow().add(Video.Media._ID, 8L).add(Video.Media.TITLE, "Lecture")
					.add(Video.Media.DATA, "/sdcard/Movies/lecture.avi").add(Video.Media.MIME_TYPE, "video/avi")
					.add(Video.Media.ARTIST, "<unknown>").add(Video.Media.DURATION, 90000L)
					.add(Video.Media.BOOKMARK, 0L);
			return cursor;
		}

		/**
		 * The other operations do nothing; the browser relies only on query.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The media store of a host without videos. */
	public static class EmptyMediaProvider extends MediaProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Same columns, no rows.
			return new MatrixCursor(columns);
		}
	}

	@Test
	public void homeOpensWithItsTabsAndTheBrowserPlaysATappedMediaStoreVideo() {
		TabHost tabs = Robolectric.buildActivity(VideoBrowserTabActivity.class).setup().get().getTabHost();
		// The gesture tab opens first, and the setting and help tabs must also exist.
		assertEquals("videoGesture", tabs.getCurrentTabTag());
		assertNotNull(shadowOf(tabs).getSpecByTag("videoSetting"));
		assertNotNull(shadowOf(tabs).getSpecByTag("videoHelp"));

		Robolectric.setupContentProvider(MediaProvider.class, "media");
		VideoBrowserActivity browser = Robolectric.buildActivity(VideoBrowserActivity.class).setup().get();
		ListView list = browser.getListView();
		// The footer is excluded from the count, leaving the two videos.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

		list.performItemClick(null, 0, list.getAdapter().getItemId(0));

		Intent play = shadowOf(browser).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		// Row id 7 ends the content URI, and the row's file path goes in videoPath.
		assertEquals("content://media/external/video/media/7", play.getDataString());
		assertEquals("/sdcard/DCIM/holiday.mp4", play.getStringExtra("videoPath"));
	}

	@Test
	public void longPressPlayStartsThePressedRowWithItsOwnType() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		VideoBrowserActivity browser = Robolectric.buildActivity(VideoBrowserActivity.class).setup().get();
		ListView list = browser.getListView();
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		// Takes the first started activity off the queue, so the next check sees only the one from
		// the long press.
		shadowOf(browser).getNextStartedActivity();

		list.getChildAt(1).performLongClick();
		// Item 0 of the long-press menu plays the pressed row.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent play = shadowOf(browser).getNextStartedActivity();
		assertEquals("content://media/external/video/media/8", play.getDataString());
		// The type comes from the pressed row, video/avi, not from the row played first.
		assertEquals("video/avi", play.getType());
		assertEquals("/sdcard/Movies/lecture.avi", play.getStringExtra("videoPath"));
	}

	@Test
	public void longPressOnTheCopyrightFooterOffersNoMenuWithOrWithoutVideos() {
		for (Class<? extends ContentProvider> store : Arrays.asList(MediaProvider.class, EmptyMediaProvider.class)) {
			Robolectric.setupContentProvider(store, "media");
			ListView list = Robolectric.buildActivity(VideoBrowserActivity.class).setup().get().getListView();
			// The last child is the footer; long-pressing it must open no dialog, whether or not
			// the store has videos.
			list.getChildAt(list.getChildCount() - 1).performLongClick();
			assertNull(ShadowDialog.getLatestDialog());
		}
	}
}
