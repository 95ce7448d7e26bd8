// Stand-in for the Twitter OAuth sign-in screen of SMART Video: the sign-in service is not rebuilt, so it never
// signs in (closes at once) and logout clears the saved Twitter settings.
package com.belrelia.video.voca;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class OAUTH extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	public static void logout(SharedPreferences settings) {
		settings.edit().clear().commit();
	}
}
