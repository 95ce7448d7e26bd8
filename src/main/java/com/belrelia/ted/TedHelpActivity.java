/*
 * Help screen whose whole content is the preference entries of one XML resource.
 */
package com.belrelia.ted;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class TedHelpActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(XmlIds.ted_help);
	}
}
