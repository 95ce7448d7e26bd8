/*
 * Handles a click on the minus control by lowering the player's speed, then copying the result
 * into the overlay's shared seek bar and label and decrementing its step counter.
 */
package com.belrelia.video;

import android.util.Log;
import android.view.View;

import com.belrelia.video.player.StreamingMediaPlayer;

final class SpeedMinusClickListener implements View.OnClickListener {
    SpeedMinusClickListener(SpeedOverlay speedOverlay) {
    	owner = speedOverlay;
	}

	@Override
	public void onClick(View view) {
		StreamingMediaPlayer.decreaseSpeed();
		SpeedOverlay.speed=StreamingMediaPlayer.getSpeed();
		// Progress is the speed truncated to an int, so a speed of 1.5 sets position 1 while the
		// label reads "1.5".
		SpeedOverlay.seekBar.setProgress((int) SpeedOverlay.speed);
		SpeedOverlay.speedText.setText(String.valueOf(SpeedOverlay.speed));
		Log.i("SPEED: ","DOWN"+SpeedOverlay.speed+owner.speedStep);
		owner.speedStep -= 1.0;

	}

	private final SpeedOverlay owner;
}
