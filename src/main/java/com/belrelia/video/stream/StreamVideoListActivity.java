/*
 * Lists stream videos from StreamDatabase, showing each row's name and sub-name. A tap moves the
 * held cursor to that row and starts VideoPlayer with the row's video URL, its title, a fixed DRM
 * value and a script URL made from the video URL. The cursor stays open while the activity lives
 * because clicks read from it, and onDestroy closes it before closing the database.
 */
package com.belrelia.video.stream;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.belrelia.video.LayoutIds;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;

/**
 * Lists the stream videos of the stream database and plays one on a tap.
 */
public class StreamVideoListActivity extends ListActivity {

	private Cursor streamCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.stream_video_list);

		new StreamDatabase(this);
		// The cursor adapter needs _id, and VIDEO_FILE is not shown but is read on a tap.
		streamCursor = StreamDatabase.queryColumns(null,
				new String[] { "_id", "NAME", "SUB_NAME", "VIDEO_FILE" });
		setListAdapter(new SimpleCursorAdapter(this, LayoutIds.stream_video_list_item,
				streamCursor, new String[] { "NAME", "SUB_NAME" },
				new int[] { ViewIds.line1, ViewIds.line2 }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		streamCursor.moveToPosition(position);
		String videoUrl = streamCursor.getString(streamCursor.getColumnIndexOrThrow("VIDEO_FILE"));

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// If a player is already in the task, these flags clear the activities above it and hand
		// it this intent instead of starting another player.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setDataAndType(Uri.parse(videoUrl), "STREAM");
		intent.setClass(this, VideoPlayer.class);
		intent.putExtra("videoTitle", streamCursor.getString(streamCursor.getColumnIndexOrThrow("NAME")));
		intent.putExtra("videoPath", videoUrl);
		intent.putExtra("videoDrm", "belrelia/nodrm");
		// the script sits next to the video with the same base name
		intent.putExtra("videoScript", videoUrl.replace(".mp4", ".smi"));
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		if (streamCursor != null)
			streamCursor.close();
		StreamDatabase.closeDatabase();
		super.onDestroy();
	}
}
