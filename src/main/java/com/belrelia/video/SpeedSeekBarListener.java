/*
 * Turns user drags of the ten-position speed bar into player speed changes, then re-reads the
 * actual speed into the overlay.
 */
package com.belrelia.video;

import android.widget.SeekBar;

import com.belrelia.video.player.StreamingMediaPlayer;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public SpeedSeekBarListener(SpeedOverlay speedOverlay) {
		owner = speedOverlay;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean setByUser) {
		// Programmatic setProgress calls, including the one inside refreshSpeed, arrive with
		// setByUser false, so they do not loop back into the player.
		if (setByUser) {
			StreamingMediaPlayer.setSpeed(progress);
			SpeedOverlay.refreshSpeed();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private final SpeedOverlay owner;
}
