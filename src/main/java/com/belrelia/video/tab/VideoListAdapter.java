/*
 * Binds rows of a MediaStore video cursor to list item views: each row shows a title line, a
 * duration, a subtitle and bookmark line, a micro thumbnail and a marker for the current video.
 * newView caches the child views in a VideoItemHolder tag, and bindView reads that holder back.
 * initColumns rebuilds the column indices and the alphabet section indexer whenever the
 * constructor or changeCursor receives a cursor. The adapter shares state with
 * VideoBrowserActivity through its static fields: changeCursor and queries update its videoCursor,
 * and bindView and loadThumbnail read the cursor, content resolver and video ids kept there.
 */
package com.belrelia.video.tab;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belrelia.video.VideoPlayer;
import com.belrelia.video.DrawableIds;
import com.belrelia.video.ViewIds;
import com.belrelia.ted.StringIds;
import com.belrelia.video.scripts.VocaDatabase;
import com.belrelia.video.VideoControlPanel;
import com.belrelia.video.utils.MediaAlphabetIndexer;

import java.io.File;

/**
 * VideoListAdapter is used to bind the list of video items to the list
 * item layout.
 */
final class VideoListAdapter extends SimpleCursorAdapter implements
		SectionIndexer {

	private int counter = 0;
	private Resources resources = null;

	private final StringBuilder textBuilder = new StringBuilder();
	private String unknownVideoName = "";
	private String defaultText = "";
	private String unknownVideoDesc = "";

	private final Drawable playingIndicator;
	private VideoBrowserActivity activity;

	/**
	 * Column indices into the current cursor, set by initColumns; they keep their old values when
	 * a null cursor is passed.
	 */
	private int titleColumn;
	private int bookmarkColumn;
	private int dataColumn;
	private int artistColumn;
	private int categoryColumn;
	private int descriptionColumn;
	private int durationColumn;
	private int resolutionColumn;

	private int idColumn;
	private AsyncQueryHandler queryHandler;
	private BitmapDrawable defaultThumbnail;
	/**
	 * Drawable last handed to a row's icon; each bindView replaces it, so it refers only to the
	 * most recently bound row.
	 */
	private BitmapDrawable currentThumbnail;
	/**
	 * lastQuery and queryDone let runQueryOnBackgroundThread skip a repeat of the previous filter
	 * text.
	 */
	private String lastQuery = null;
	private boolean queryDone = false;
	private int miniThumbColumn;
	private int mimeTypeColumn;

	private String subtitleSupportText;
	private String noSubtitleText;
	private String bookmarkText;
	/**
	 * Built on the first non-null cursor and only rebound to later cursors, so the alphabet string
	 * is read once.
	 */
	private AlphabetIndexer sectionIndexer;

	VideoListAdapter(Context ctx, VideoBrowserActivity act,
			int layout, Cursor cursor, String[] from, int[] to) {

		super(ctx, layout, cursor, from, to);
		activity = act;
		queryHandler = null;

		// show this if the name of the video is not known
		unknownVideoName = ctx.getString(StringIds.unknown_video_name);
		unknownVideoDesc = ctx.getString(StringIds.unknown_video_desc);

		subtitleSupportText = ctx.getString(StringIds.subtitle_support);
		noSubtitleText = ctx.getString(StringIds.no_subtitle);
		bookmarkText = ctx.getString(StringIds.video_bookmark);
		
		Resources res = ctx.getResources();
 		playingIndicator = res.getDrawable(DrawableIds.indicator_ic_mp_playing_list);

		Bitmap b = BitmapFactory.decodeResource(res, DrawableIds.smart_video_unknown);
		defaultThumbnail = new BitmapDrawable(ctx.getResources(),b);
		// Filtering and dithering are turned off for the fallback bitmap, which is used whenever a
		// video has no thumbnail.
		defaultThumbnail.setFilterBitmap(false);
		defaultThumbnail.setDither(false);
		
		// Must be assigned before initColumns runs, because building the section indexer reads the
		// alphabet string from these resources.
		resources = ctx.getResources(); 

		// get column index values
		initColumns(cursor) ;
		// load the thumbnail of the first video
		Bitmap thumbnail = loadThumbnail(cursor != null && cursor.moveToFirst() ? cursor.getLong(idColumn) : -1);
		// The first row's thumbnail seeds currentThumbnail. The default is used when the cursor is
		// null or empty, where an id of -1 is passed, or when no bitmap comes back.
		if (thumbnail == null) {
			currentThumbnail = defaultThumbnail;	
		} else {
			currentThumbnail = new BitmapDrawable(resources,thumbnail);
		}		
	}
	
	private void initColumns(Cursor cursor) {
		if (cursor != null) {
			// getColumnIndexOrThrow throws IllegalArgumentException if the cursor's projection
			// lacks any of these columns, so the query must select all of them.
			idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
			titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
			dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			bookmarkColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK);
			mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
			artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST);
			descriptionColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DESCRIPTION);
			durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
			miniThumbColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MINI_THUMB_MAGIC);
			categoryColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.CATEGORY);
			resolutionColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION);
			
			if (sectionIndexer != null) {
	            sectionIndexer.setCursor(cursor);
	        } else {
	            sectionIndexer = new MediaAlphabetIndexer(cursor,
	                titleColumn, resources.getString(StringIds.fast_scroll_alphabet));
	        }

		}
        
	}
	
	/**
	 * Sets activity of the list
	 */
	public final void setActivity(VideoBrowserActivity act) {
		activity = act;
	}

	/**
	 * This method is used when creating the views for list items
	 */
	@Override
	public final View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		// The holder stores the child views once per inflated row, so bindView can reuse them
		// through the tag instead of searching the view tree on every bind.
		View view = super.newView(ctx, cursor, parent);
		VideoItemHolder holder = new VideoItemHolder();
		holder.line1View = (TextView) view.findViewById(ViewIds.line1);
		holder.line2View = (TextView) view.findViewById(ViewIds.line2);
		holder.durationView = (TextView) view.findViewById(ViewIds.duration);
		holder.playIndicatorView = (ImageView) view.findViewById(ViewIds.play_indicator);
		holder.iconView = (ImageView) view.findViewById(ViewIds.icon);
		if (holder.iconView != null) {
			// Adds one pixel of right padding between the thumbnail and the text.
			holder.iconView.setPadding(0,0,1,0);			
		} 
		view.setTag(holder);
		return view;
	}

	/**
	 * This method binds views to values from database
	 */
	@Override
	public final void bindView(View view, Context ctx, Cursor cursor) {
		
		// Relies on the tag set in newView; a row view not created there carries no holder.
		VideoItemHolder holder = (VideoItemHolder) view.getTag();
		
		String title = cursor.getString(titleColumn);
		String artistText = cursor.getString(artistColumn);
		String categoryText = cursor.getString(categoryColumn);
		String displayText;
		
		// With artist "<unknown>", the title line shows the title plus the category if one is
		// present; otherwise it shows the title plus the artist. A null title replaces all of this
		// with the unknown-name text. For example, title T with artist "<unknown>" and category C
		// gives "T: C".
		if (artistText != null && artistText.equals("<unknown>")) {
			// no artist name found
			if (categoryText == null) {
				displayText = title;	
			} else {
				displayText = title + ": " + categoryText;	
			}			
		} else {
			displayText = title + ": " + artistText;
		}
		
		if (title == null) {
			displayText = unknownVideoName;
		}		
		holder.line1View.setText(displayText);

		// Durations are in milliseconds and are divided by 1000 before formatting, so 125000
		// becomes 125 seconds; a zero duration is shown as 00:00 instead of the formatted value.
		long duration = cursor.getLong(durationColumn);
		String videoTime = VideoControlPanel.formatTime(VideoBrowserActivity.appContext, duration/1000);
		if (duration == 0) {
			displayText = "00:00";
		} else {
			displayText = videoTime;
		}
		holder.durationView.setText(displayText);

		// The second line holds the subtitle notice when a matching subtitle file exists, followed
		// by the bookmark position if one is set.
		String videoPath = cursor.getString(dataColumn);
		boolean hasSubtitle = hasSubtitleFile(videoPath);
		if (hasSubtitle) {
			displayText = subtitleSupportText;
		} else {
			displayText = null;
		}

		long bookmark = cursor.getLong(bookmarkColumn);
		// A bookmark is shown only when it lies strictly between zero and the duration. For
		// example, 90000 ms in a 600000 ms video appends the formatted time for 90 seconds. A null
		// result clears the line.
		if (bookmark > 0 && bookmark < duration) {	
			if (displayText != null) {	
				displayText = displayText + ", " + bookmarkText + VideoControlPanel.formatTime(VideoBrowserActivity.appContext, bookmark/1000);
			} else {
				displayText = bookmarkText + VideoControlPanel.formatTime(VideoBrowserActivity.appContext, bookmark/1000);
			}
		}
		
		holder.line2View.setText(displayText);


		ImageView iv = holder.iconView;
		// The old drawable is cleared first because recycled rows still show the thumbnail of the
		// video bound before.
		iv.setImageDrawable(null);
		
		long id = cursor.getLong(idColumn);
		// Thumbnails are loaded synchronously on each bind; a null result falls back to the shared
		// default drawable.
		Bitmap thumbnail = loadThumbnail(id);
		if (thumbnail == null) {
			currentThumbnail = defaultThumbnail;	
		} else {
			currentThumbnail = new BitmapDrawable(resources,thumbnail);
		}
		iv.setImageDrawable(currentThumbnail);
		
		ImageView playIndicator = holder.playIndicatorView;
		// savedVideoId must hold a decimal number, since it is parsed on each bind. When
		// currentVideoId is null, the row matching the saved id gets the playing indicator;
		// otherwise only the row matching currentVideoId does, and every other row has its
		// indicator cleared.
		long savedId = Long.parseLong(VideoBrowserActivity.savedVideoId);
		if (VideoBrowserActivity.currentVideoId == null) {
			if (id == savedId) {
				playIndicator.setImageDrawable(playingIndicator);
			} else {
				playIndicator.setImageDrawable(null);
			}
		} else if (id == Long.parseLong(VideoBrowserActivity.currentVideoId)) {
			playIndicator.setImageDrawable(playingIndicator);
		} else {
			playIndicator.setImageDrawable(null);
		}

	}	
	
	private static Bitmap loadThumbnail(long id) {
		// Reads the activity's static cursor and content resolver rather than the adapter's own
		// cursor; with no cursor or zero rows it returns null without querying.
		if (VideoBrowserActivity.videoCursor == null || VideoBrowserActivity.videoCursor.getCount() == 0) {
			return null;
		}

		Bitmap thumbnail = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes the micro thumbnail without downscaling.
		options.inSampleSize = 1;
		try {
			thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
					VideoBrowserActivity.contentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND, options);
		} catch (CursorIndexOutOfBoundsException ex) {
				// A missing thumbnail row raises CursorIndexOutOfBoundsException, which is logged;
				// null is then returned, so the caller uses the default image.
				Log.e(VideoBrowserActivity.logTag, "No Video Thumbnails");
		}
		
		return thumbnail;
	}

	@Override
	public final void changeCursor(Cursor cursor) {
		if (cursor != VideoBrowserActivity.videoCursor) {
			VideoBrowserActivity.videoCursor = cursor;
			initColumns(cursor);
			super.changeCursor(cursor);
		}
		// The shared cursor and the column indices are updated before super.changeCursor, so the
		// indices match the new cursor before the list is told of the change.
		VideoBrowserActivity.videoCursor = cursor;
		initColumns(cursor);
		super.changeCursor(cursor);
	}

	/**
	 * Auxiliary method for querying videos database
	 */
	@Override
	public final Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// A filter equal to the previous one returns the current cursor without querying again.
		// Otherwise the activity is asked to requery, and whatever it stores in
		// VideoBrowserActivity.videoCursor is returned.
		String query = constraint.toString();
		if (queryDone && (query == null && lastQuery == null || query
				!= null && query.equals(lastQuery))) {
			return getCursor();
		}
		activity.queryVideos();
		
		lastQuery = query;
		queryDone = true;
		return VideoBrowserActivity.videoCursor;
	}

	@Override
	public final Object[] getSections() {
		// Sections come from the alphabet indexer built over the title column, which stays null
		// until a non-null cursor has been seen.
		return sectionIndexer.getSections();
	}

	@Override
	public final int getPositionForSection(int sectionIndex) {
		return sectionIndexer.getPositionForSection(sectionIndex);
	}

	@Override
	public final int getSectionForPosition(int position) {
		// Every position maps to section 0.
		return 0;
	}


	private static boolean hasSubtitleFile(String videoPath) {
		boolean hasSubtitle = false;
		// Clears VocaDatabase.scriptUri on every call, which includes each row bind.
		VocaDatabase.scriptUri = null;
		// Only paths ending in a listed video extension are checked. For such a path, the text
		// after the last dot is replaced by each subtitle suffix, so /v/clip.ext with suffix s
		// tests /v/clip.s. The search stops after the first extension that finds an existing file.
		for (int i = 0; i < VideoPlayer.videoExtensions.length; i++) {
			if (videoPath.endsWith(VideoPlayer.videoExtensions[i])) {
				int pos = videoPath.lastIndexOf(".");
				for (int j = 0; j < VideoPlayer.subtitleExtensions.length; j++) {
					String suffix = VideoPlayer.subtitleExtensions[j];
					String subtitlePath = videoPath.substring(0, pos + 1)
							+ suffix;
					File subtitleFile = new File(subtitlePath);
					if (subtitleFile.exists()) {
						hasSubtitle = true;
					}
				}
			}

			if (hasSubtitle) {
				break;
			}
		}
		return hasSubtitle;
	}
}
