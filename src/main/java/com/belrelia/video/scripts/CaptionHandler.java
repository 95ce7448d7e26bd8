package com.belrelia.video.scripts;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the caption on message 1 and stops the update loop on message 2.
 */
final class CaptionHandler extends Handler {
	final CaptionScheduler owner;
	
	CaptionHandler(CaptionScheduler owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A null text makes showText hide the caption and drop its view, so the next text
			// builds a new one.
			CaptionScheduler.showText(null);
			break;  
		case 2:
			CaptionScheduler.stopUpdates();
		}
	}};
