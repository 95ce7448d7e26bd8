/*
 * List adapter that binds talk rows to items showing the title, theme, date, 1-based position and
 * a thumbnail. Column indexes live in static TedInfoDbActivity fields and are refreshed from
 * TedInfoDbActivity.talkCursor, so that cursor must be the one being bound. changeCursor assigns
 * it before rebinding. newView caches the child views in a ViewHolder that bindView reuses. Images
 * come from the shared image loader, or from the bitmap cache with an ImageLoadTask started on a
 * cache miss.
 */
package com.belrelia.ted.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belrelia.ted.AppState;
import com.belrelia.ted.DrawableResources;
import com.belrelia.ted.ImageLoadTask;
import com.belrelia.ted.ViewIds;

import java.util.concurrent.RejectedExecutionException;

final class TedInfoCursorAdapter extends SimpleCursorAdapter implements
		SectionIndexer {
	private TedInfoDbActivity activity;
	private AlphabetIndexer indexer;

	private BitmapDrawable placeholderDrawable = null;

	TedInfoCursorAdapter(Context context, TedInfoDbActivity activity,
			int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);

		this.activity = activity;

		// The placeholder is decoded once per adapter from tab_ted_talk_48, with filtering and
		// dithering turned off.
		Bitmap placeholderBitmap = BitmapFactory.decodeResource(
				context.getResources(), DrawableResources.tab_ted_talk_48);
		placeholderDrawable = new BitmapDrawable(context.getResources(),
				placeholderBitmap);
		placeholderDrawable.setFilterBitmap(false);
		placeholderDrawable.setDither(false);

		// Although c is passed in, the indexes are read from TedInfoDbActivity.talkCursor. That
		// cursor must already hold every column named below, or getColumnIndexOrThrow throws.
		bindColumnIndexes(c);
	}

	// The indexes are taken from the activity's current talk cursor
	private static void bindColumnIndexes(Cursor cursor) {
		// A null cursor leaves the previous static indexes in place.
		if (cursor == null) {
			return;
		}

		// The result is discarded. This call only checks that the ID column exists.
		TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("ID");
		TedInfoDbActivity.folderColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("BOOK_FOLDER");
		TedInfoDbActivity.nameColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("NAME");
		TedInfoDbActivity.subNameColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("SUB_NAME");
		TedInfoDbActivity.dateColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("DATE");
		TedInfoDbActivity.imageColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("IMAGE_FILE");
		TedInfoDbActivity.typeColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("TYPE");
		TedInfoDbActivity.preludeColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("SUB_TYPE");
		TedInfoDbActivity.audioColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("AUDIO_FILE");
		TedInfoDbActivity.videoColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("VIDEO_FILE");
		TedInfoDbActivity.scriptColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("DB_FILE");
		TedInfoDbActivity.scriptTalkColumn = TedInfoDbActivity.talkCursor.getColumnIndexOrThrow("AUTH");
	}

	public void setActivity(TedInfoDbActivity activity) {
		this.activity = activity;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Child views are looked up once per created view and stored as its tag for bindView.
		View view = super.newView(context, cursor, parent);

		ViewHolder holder = new ViewHolder();

		holder.titleText = (TextView) view
				.findViewById(ViewIds.titleTextView);
		holder.themeText = (TextView) view
				.findViewById(ViewIds.themeTextView);
		holder.countText = (TextView) view.findViewById(ViewIds.cntTextView);
		holder.dateText = (TextView) view.findViewById(ViewIds.dateTextView);
		holder.image = (ImageView) view.findViewById(ViewIds.imageView);

		view.setTag(holder);

		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();

		String name = cursor.getString(TedInfoDbActivity.nameColumn);
		String subName = cursor.getString(TedInfoDbActivity.subNameColumn);
		String date = cursor.getString(TedInfoDbActivity.dateColumn);
		String image = cursor.getString(TedInfoDbActivity.imageColumn);

		holder.titleText.setText(name);
		holder.themeText.setText(subName);
		holder.dateText.setText(date);
		// Positions are 0-based, so the first row shows "1".
		holder.countText.setText("" + (cursor.getPosition() + 1));

		// A null image shows empty_image. With useImageLoader set, the shared loader fills the
		// view. Otherwise a cached bitmap is used, or on a miss an ImageLoadTask is started with
		// this adapter and URL. If the executor rejects that task, it is cancelled.
		if (image == null) {
			holder.image.setImageResource(DrawableResources.empty_image);
		} else if ( AppState.useImageLoader ) {
			TedInfoDbActivity.imageLoader.displayImage(image, holder.image);
		} else {
			Bitmap bm = (Bitmap) AppState.bitmapCache.get(image);
			if (bm == null) {
				ImageLoadTask task = new ImageLoadTask();
				task.setAdapter(this);
				task.setUrl(image);
				try {
					task.execute();
				} catch (RejectedExecutionException e) {
					task.cancel(false);
				}
			} else {
				holder.image.setImageBitmap(bm);
			}
		}
	}

	@Override
	public void changeCursor(Cursor cursor) {
		// talkCursor is assigned first because bindColumnIndexes reads it. super.changeCursor then
		// swaps in the new cursor and closes the old one.
		TedInfoDbActivity.talkCursor = cursor;

		bindColumnIndexes(cursor);

		super.changeCursor(cursor);
	}

	@Override
	public Object[] getSections() {
		return indexer.getSections();
	}

	@Override
	public int getPositionForSection(int section) {
		return indexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}
