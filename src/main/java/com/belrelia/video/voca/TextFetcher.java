/*
 * Downloads a URI with an Apache HTTP client that follows the system proxy selector, and returns
 * the whole response body as a string. fetch is synchronized because every call shares the static
 * read buffer and replaces the static client. shutdown closes the connection manager of the most
 * recently created client only.
 */
package com.belrelia.video.voca;

import java.net.ProxySelector;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

public final class TextFetcher {

	private static HttpClient client;
	private static byte[] buffer = new byte[512];
	private static String userAgent = null;

	/**
	 * SneakyThrows lets fetch throw the checked ApiException without declaring it, so callers
	 * receive it unchecked.
	 */
	@SneakyThrows
	public static synchronized String fetch(String uri) {
		if (uri == null) throw new ApiException("Text to translated must be prepared");
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		client = httpClient;

		HttpGet get = new HttpGet(uri);
		get.setHeader("User-Agent", userAgent);

		try {
			HttpResponse response = client.execute(get);
			StatusLine status = response.getStatusLine();
			// Any status other than 200 is treated as an error, including other 2xx codes such as
			// 204.
			if (status.getStatusCode() != HttpStatus.SC_OK) {
				throw new ApiException("Invalid response from server: " + status.toString());
			}

			HttpEntity entity = response.getEntity();
			InputStream inputStream = entity.getContent();

			ByteArrayOutputStream content = new ByteArrayOutputStream();

			int readBytes = 0;
			// Each pass reads at most 512 bytes until the end of the stream. For example, a
			// 1200-byte body may arrive as 512, 512 and 176 bytes.
			while ((readBytes = inputStream.read(buffer)) != -1) {
				content.write(buffer, 0, readBytes);
			}

			// Return result from buffered stream
			return new String(content.toByteArray());
		} catch (IOException e) {
			throw new ApiException("Problem communicating with API", e);
		}
	}

	public static void shutdown() {
		if (client != null)
			client.getConnectionManager().shutdown();
	}
}
