/*
 * Records the thread it runs on in the player's workerThread field, then stops playback, then
 * stops the audio player if there is one.
 */
package com.belrelia.video.voca;

final class PlayerStopTask implements Runnable {
	final VocaPlayer player;
	PlayerStopTask(VocaPlayer player) {
		this.player = player;
	}
	@Override
	 public final void run()
  {
    this.player.workerThread = Thread.currentThread();
    VocaPlayer.stopPlayback(player);
    if (this.player.audioPlayer != null) {
      this.player.audioPlayer.stop();
    }
  }
}
