/*
 * Loops over the player's words, one every three seconds. Each step bumps the word's try count,
 * tells the handler to show the word and speaks it.
 */
package com.belrelia.video.voca;

import android.speech.tts.TextToSpeech;

final class WordPlayTask implements Runnable {
	final VocaPlayer player;
	WordPlayTask(VocaPlayer player) {
		this.player = player;
	}
	// runs until another thread becomes the player's worker
	@Override
	public final void run() {
		Thread self = Thread.currentThread();
		player.workerThread = self;
		// round starts at 1 and rises each time i wraps to 0. With 3 words, the rounds go
		// 1,1,1,2,2,2.
		for (int i = 0, round = 1; player.workerThread == self; i = (i + 1) % player.words.length, round += i == 0 ? 1 : 0) {
			VocaPlayer.updateCount(player, i, "VOCA_TRY_CNT", round);
			player.handler.obtainMessage(1, i, 0).sendToTarget();
			player.audioPlayer.speak(player.words[i][0], TextToSpeech.QUEUE_FLUSH, null);
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
