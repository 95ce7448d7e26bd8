/*
 * Writes user drags of the volume bar straight to the music stream; flags of 0 request no system
 * volume UI or sound.
 */
package com.belrelia.video;

import android.media.AudioManager;
import android.widget.SeekBar;

public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public VolumeSeekBarListener(VolumeOverlay volumeOverlay) {
		owner = volumeOverlay;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean setByUser) {
		// The setProgress calls in initVolumeControls and refreshVolume arrive with setByUser
		// false and are skipped.
		if (setByUser) {
			VolumeOverlay.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private final VolumeOverlay owner;
}
