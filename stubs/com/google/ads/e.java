// Stand-in for the AdMob legacy SDK's com.google.ads.AdRequest.ErrorCode (obfuscated "e").
package com.google.ads;

public enum e {
	NO_FILL
}
