/*
 * Sends the tweet text when WordActivity allows tweeting; otherwise a toast explains why nothing
 * was sent.
 */
package com.belrelia.video.voca;

import android.view.View;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

final class TweetClickListener implements View.OnClickListener {
	final WordActivity activity;
	TweetClickListener(WordActivity activity) {
		this.activity = activity;
	}
	  @Override
	    public final void onClick(View v) {
	    	if (WordActivity.canTweet(activity)) {
	            // Empty text shows either the already-sent message or the nothing-to-send message,
	            // depending on tweetSent.
	            if (activity.tweetText.length() == 0) {
		            if (activity.tweetSent) {
		                Toast.makeText(activity.getBaseContext(), activity.getText(StringIds.tweet_sent), Toast.LENGTH_SHORT).show();
		            } else {
		                Toast.makeText(activity.getBaseContext(), activity.getText(StringIds.tweet_empty), Toast.LENGTH_SHORT).show();
		            
		            }
		        } else {
		        // The tweet is prepared first and then sent, in that order.
		        WordActivity.prepareTweet(activity);
		        	WordActivity.sendTweet(activity);
		        }
		    } else {
	            // When canTweet is false, the count message is shown instead.
	            Toast.makeText(activity.getBaseContext(), activity.getString(StringIds.twitt_count), Toast.LENGTH_SHORT).show();
	        }
	    }
}
