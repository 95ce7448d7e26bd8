/*
 * Builds a tab screen whose tabs host other activities: gesture guide, settings and help, plus the
 * video list and info tabs when showVideoListTabs is true. Tabs appear in the order they are
 * added, and tab 0 is opened first. Back also finishes the activity.
 */
package com.belrelia.video.tab;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.belrelia.video.DrawableIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.ted.StringIds;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.scripts.VideoPrefsActivity;

public class VideoBrowserTabActivity extends TabActivity {
	/**
	 * Starts false and nothing in this class changes it, so the list and info tabs are not added
	 * and the gesture tab is first.
	 */
	private boolean showVideoListTabs = false;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(LayoutIds.video_tab);

		TabHost tabHost = getTabHost();
		String myVideoStr = getString(StringIds.my_video);
		String bestVideoStr = getString(StringIds.best_video);
		String mainSettingStr = getString(StringIds.video_setting);
		String helpStr = getString(StringIds.video_help);
		String gestureStr = getString(StringIds.video_gesture);

		// The order of the addTab calls sets the tab indexes that setCurrentTab uses.
		if (showVideoListTabs) {
			Intent myVideoIntent = new Intent().setClass(this, VideoBrowserActivity.class);
	
			tabHost.addTab(tabHost.newTabSpec("myVideo")
					.setIndicator(myVideoStr, getResources().getDrawable(DrawableIds.ic_tab_videolists))
					.setContent(myVideoIntent));
	
			Intent bestVideoIntent = new Intent().setClass(this, VideoInfoActivity.class);
			
			tabHost.addTab(tabHost.newTabSpec("bestVideo")
					.setIndicator(bestVideoStr, getResources().getDrawable(DrawableIds.ic_tab_search))
					.setContent(bestVideoIntent));
		}

		Intent gestureIntent = new Intent().setClass(this, VideoGestureActivity.class);
		tabHost.addTab(tabHost.newTabSpec("videoGesture")
				.setIndicator(gestureStr, getResources().getDrawable(DrawableIds.ic_tab_gesture))
				.setContent(gestureIntent));

		Intent settingIntent = new Intent().setClass(this, VideoPrefsActivity.class);
		tabHost.addTab(tabHost.newTabSpec("videoSetting")
				.setIndicator(mainSettingStr, getResources().getDrawable(DrawableIds.ic_tab_config))
				.setContent(settingIntent));

		Intent helpIntent = new Intent().setClass(this, VideoHelpActivity.class);
		tabHost.addTab(tabHost.newTabSpec("videoHelp")
				.setIndicator(helpStr, getResources().getDrawable(DrawableIds.ic_tab_help))
				.setContent(helpIntent));

		// Index 0 is whichever tab was added first, which depends on showVideoListTabs.
		tabHost.setCurrentTab(0);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes are only logged, and only in debug mode.
		if (VideoPlayer.debugMode)
			Log.e("VIDEOTAB", "--- onWindowFocusChanged --- " + hasFocus);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.i("KEY", "onBackPressed");
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
