/*
 * Toggles mute on a long press of the volume overlay's speaker button, flipping VideoPlayer.muted
 * and setting the matching icon on both this overlay and the control panel so the two buttons stay
 * in step. The press is always consumed.
 */
package com.belrelia.video;

import android.view.View;

final class VolumeSpeakerLongClickListener implements View.OnLongClickListener {

    VolumeSpeakerLongClickListener(VolumeOverlay volumeOverlay) {
    	owner = volumeOverlay;
	}

	@Override
	public boolean onLongClick(View view) {
		if (VideoPlayer.muted) {
			VideoPlayer.setMuted(false);
			VideoPlayer.muted = false;
			VolumeOverlay.speakerButton.setImageResource(DrawableIds.ic_btn_speaker_on);
			VideoControlPanel.speakerButton.setImageResource(DrawableIds.ic_btn_speaker_on);
			}
		else {
			VideoPlayer.setMuted(true);
			VideoPlayer.muted = true;
			VolumeOverlay.speakerButton.setImageResource(DrawableIds.ic_btn_speaker_off);
			VideoControlPanel.speakerButton.setImageResource(DrawableIds.ic_btn_speaker_off);
			}

		return true;
	}

	private final VolumeOverlay owner;

}
