/*
 * Plays the user's default notification sound once on the notification stream. Nothing happens
 * when no default is set or no ringtone can be built for it.
 */
package com.belrelia.video.c2dm;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public final class RingtonePlayer {
	public static void playDefaultRingtone(Context context) {
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		if (uri != null) {
			Ringtone ringtone = RingtoneManager.getRingtone(context,
					uri);
			if (ringtone != null) {
				// Setting the stream before `play` makes the sound follow the notification volume.
				ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
				ringtone.play();
			}
		}
	}
}
