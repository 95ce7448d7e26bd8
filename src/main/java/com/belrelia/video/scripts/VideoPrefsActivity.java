/*
 * Shows the preference screen and its options menu, each taken from one of two resource sets by
 * VideoPlayer.playerMode: mode 2 uses the tempos resources, any other value the video ones. The
 * menu offers search, a config item that does nothing here, and help, which opens the in-app
 * browser on the help page.
 */
package com.belrelia.video.scripts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.belrelia.video.Analytics;
import com.belrelia.video.MenuIds;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;
import com.belrelia.video.XmlIds;
import com.belrelia.video.voca.WebBorwserActivity;

/**
 * PreferenceActivity 클래스의 서브 클래스로서, 동영상 재생을 위한 환경 설정 화면을 표시해주는 클래스
 * 
 */

public class VideoPrefsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (VideoPlayer.playerMode == 2)
			addPreferencesFromResource(XmlIds.tempos_preferences);
		else
			addPreferencesFromResource(XmlIds.video_preferences);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (VideoPlayer.debugMode)
			Log.e("PREF", "--- onWindowFocusChanged --- " + hasFocus);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		if (VideoPlayer.playerMode == 2)
			inflater.inflate(MenuIds.tempos_menu, menu);
		else
			inflater.inflate(MenuIds.video_menu, menu);
		return true;
	}

	/**
	 * Returns true only for search and help; the config item and unknown ids are reported as
	 * unhandled, so the platform may process them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		int menuItemId = item.getItemId();
		if (menuItemId == ViewIds.menu_search) {
			onSearchRequested();
			handled = true;
		} else if (menuItemId == ViewIds.menu_config) {
			// do nothing
		} else if (menuItemId == ViewIds.menu_help) {
			String uriString = Analytics.helpUrl;

			// setClass makes the intent explicit, so the help page opens in WebBorwserActivity
			// with the loading text as an extra, not in an outside browser.
			Intent browseIntent = new Intent().setClass(this,
					WebBorwserActivity.class); // it will not instantiate class,
												// but just store it in intent
			browseIntent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(uriString);
			browseIntent.setData(uri);
			browseIntent.putExtra("LOADING_TEXT", "Help\nLoading...");
			startActivity(browseIntent);
			handled = true;

		}
		return handled;
    }
}
