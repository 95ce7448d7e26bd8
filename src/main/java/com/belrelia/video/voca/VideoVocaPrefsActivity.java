/*
 * Shows the video vocabulary preferences from XML with a menu whose help item opens the help page
 * in WebBorwserActivity.
 */
package com.belrelia.video.voca;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.belrelia.video.Analytics;
import com.belrelia.video.MenuIds;
import com.belrelia.video.ViewIds;
import com.belrelia.video.XmlIds;

public class VideoVocaPrefsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflate preference from XML
		addPreferencesFromResource(XmlIds.video_voca_preferences);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(MenuIds.video_voca, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean ret = true;
		int id = menuItem.getItemId();
		// Config keeps ret true, so the tap is consumed with no action; help opens the browser;
		// any other item returns false.
		if (id != ViewIds.menu_config) {
			if (id == ViewIds.menu_help) {

				String help_url = Analytics.helpUrl;
				Intent intent = new Intent().setClass(this, WebBorwserActivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(help_url));
				intent.putExtra("LOADING_TEXT", "Help\nLoading...");
				startActivity(intent);

			} else {
				ret = false;
			}
		}
		return ret;
	}
}
