/*
 * Opens StreamVideoListActivity and checks that it lists the two videos of its asset database. It
 * also checks that a tapped row starts VideoPlayer with the stream's video url as data and its
 * caption file url in the videoScript extra.
 */
package com.belrelia.video.stream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamVideoListActivityTest {
	@Test
	public void streamVideosFromTheAssetDatabaseAreListedAndPlayed() {
		StreamVideoListActivity activity = Robolectric.buildActivity(StreamVideoListActivity.class).setup().get();
		ListView list = activity.getListView();
		assertEquals(2, list.getCount());
		// getChildAt works because setup has laid out the list; child 1 is the second video.
		assertEquals("Travel Talk", ((TextView) list.getChildAt(1).findViewById(ViewIds.line1)).getText().toString());

		// The row's own view, position and id are passed, as a real tap would give them.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("http://203.0.113.10/video/stream/travel_talk.mp4", play.getDataString());
		assertEquals("http://203.0.113.10/video/stream/travel_talk.smi", play.getStringExtra("videoScript"));
	}
}
