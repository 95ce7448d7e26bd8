/*
 * Starts or repeats a translation in WordActivity, but only when the video player is unlocked and
 * translation is supported for the current track and mode.
 */
package com.belrelia.video.voca;

import android.view.View;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.video.VideoPlayer;

final class TranslateClickListener implements View.OnClickListener {
	final WordActivity activity;
	TranslateClickListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
	    if (!VideoPlayer.isLocked()) {
        // Subtitle track 0 or play mode 1 gets the not-supported toast instead of a translation.
        if ((VideoPlayer.subtitleTrack == 0) || (VideoPlayer.playMode == 1)) {
					String msg = activity.getString(StringIds.trans_not_support);
					Toast.makeText(activity.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
			} else {
	        if (WordActivity.canTranslate(activity)) {
					// lastTranslationSource must be non-null here. When the source equals the last
					// one, the stored translation is shown and no new request is made.
					if (activity.lastTranslationSource.equals(activity.translationSource))
            WordActivity.showLastTranslation(activity);
					else
            WordActivity.requestTranslation(activity);
				
				activity.translationRequested = true;
				activity.lastTranslationSource = activity.translationSource;
	        }
      }
	    }		
	} 
}
