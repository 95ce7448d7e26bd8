// Stand-in for the AdMob legacy SDK's com.google.ads.AdRequest, with its ErrorCode.
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Ignores the device, unlike AdMob, which records it.
	 */
	public AdRequest addTestDevice(String testDevice) {
		return this;
	}

	public enum ErrorCode {
		NO_FILL
	}
}
