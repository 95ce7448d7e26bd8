/*
 * Runnable that first prepares playback for the held player, then schedules playback using the
 * delay in milliseconds fixed at construction.
 */
package com.belrelia.video;

final class DelayedPlaybackRunnable implements Runnable {
	final VideoPlayer player;
	private final long delayMillis;

	DelayedPlaybackRunnable(VideoPlayer player, long delayMillis) {
		this.player = player;
		this.delayMillis = delayMillis;
       }

	@Override
	public final void run() {
		VideoPlayer.preparePlayback(this.player);
		VideoPlayer.schedulePlayback(this.delayMillis);
	}
}
