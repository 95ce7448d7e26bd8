/*
 * Runs `sendRegistration` off the receiver's thread, using the ids that the REGISTRATION broadcast
 * left in the receiver's static fields.
 */
package com.belrelia.video.c2dm;

final class RegistrationTask implements Runnable {

	final C2dmBroadcastReceiver receiver;

	RegistrationTask(C2dmBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		// Failures are printed and then dropped; there is no retry.
		try {
			this.receiver.sendRegistration(C2dmBroadcastReceiver.registrationId,
					C2dmBroadcastReceiver.packageName,
					C2dmBroadcastReceiver.androidId);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
