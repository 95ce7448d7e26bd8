// Stand-in for the AdMob legacy SDK's com.google.ads.AdRequest (obfuscated "d").
package com.google.ads;

public class d {

	public static final String a = "TEST_EMULATOR";

	public d a(String testDevice) {
		return this;
	}
}
