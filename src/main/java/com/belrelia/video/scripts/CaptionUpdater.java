/*
 * Runs one caption update, then reposts itself on captionHandler every updateIntervalMs, so
 * updateCaption keeps polling until the running thread is interrupted.
 */
package com.belrelia.video.scripts;

import android.util.Log;

final class CaptionUpdater implements Runnable {
	final CaptionScheduler owner;
	CaptionUpdater (CaptionScheduler owner) {
		this.owner = owner;
	}		
	@Override
	public final void run() {
		CaptionScheduler.updateThread = Thread.currentThread();
		// Thread.interrupted also clears the flag; clearing updateThread lets a later
		// updateCaption start a new loop.
		if (Thread.interrupted()) {
			CaptionScheduler.updateThread = null;
			CaptionScheduler.captionHandler.removeMessages(CaptionScheduler.updateIntervalMs);
			Log.w("CAPTION", "Killed Update Thread");
			return;
		}
		owner.updateCaption();
		if (CaptionScheduler.captionHandler.hasMessages(CaptionScheduler.updateIntervalMs))
			CaptionScheduler.captionHandler.removeMessages(CaptionScheduler.updateIntervalMs);
		CaptionScheduler.captionHandler.postDelayed(owner.updateTask, CaptionScheduler.updateIntervalMs);
	}
}
