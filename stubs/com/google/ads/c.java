// Stand-in for the AdMob legacy SDK's com.google.ads.AdListener interface (obfuscated "c").
package com.google.ads;

public interface c {

	void a();

	void a(a_2 ad, e error);

	void b();

	void c();

	void a(a_2 ad);
}
