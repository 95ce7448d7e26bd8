package com.belrelia.ted;

import java.io.IOException;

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
}
