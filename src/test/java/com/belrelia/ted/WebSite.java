package com.belrelia.ted;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the web-site stand-in once and points the JVM's proxy setting at it, as the host does. */
public final class WebSite {
	private static WebSiteStandIn site;

	public static synchronized WebSiteStandIn start() throws IOException {
		if (site == null) {
			site = WebSiteStandIn.start();
			for (String scheme : new String[] { "http", "https" }) {
				System.setProperty(scheme + ".proxyHost", "127.0.0.1");
				System.setProperty(scheme + ".proxyPort", String.valueOf(site.port()));
			}
			System.setProperty("http.nonProxyHosts", "");
		}
		return site;
	}

	/** Runs the main looper while the app's background tasks fetch from the stand-in, until done holds (at most 10 s). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
