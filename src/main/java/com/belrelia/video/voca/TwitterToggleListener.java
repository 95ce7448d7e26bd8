/*
 * Reacts to the Twitter checkbox. When it is checked, the tweet button is relabelled for posting
 * and the OAUTH activity starts. When it is unchecked, the stored settings are logged out, the
 * tweet button is disabled, the box is forced unchecked and the button is relabelled for login.
 */
package com.belrelia.video.voca;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.StringIds;

final class TwitterToggleListener implements View.OnClickListener {
	final WordActivity activity;
	TwitterToggleListener(WordActivity activity) {
		this.activity = activity;
	}
	  @Override
	  public final void onClick(View v) {

	        if (activity.twitterCheck.isChecked()) {
	        	activity.tweetButton.setText(activity.getText(StringIds.twitt_post));
	            Intent i = new Intent(activity, OAUTH.class);
	            activity.startActivity(i);
	        } else {
	            OAUTH.logout(activity.twitterSettings);
	            activity.tweetButton.setEnabled(false);
	            activity.twitterCheck.setChecked(false);
	            activity.tweetButton.setText(activity.getText(StringIds.twitt_login));
	        }
	    }
}
