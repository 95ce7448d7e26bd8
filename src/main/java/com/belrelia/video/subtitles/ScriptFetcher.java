/*
 * Reads a subtitle script into one string, either by posting to a URL or by reading a local file
 * as UTF-8. Both methods join lines with no separator, so line breaks in the source are lost.
 * Errors are logged, not thrown. On failure the remote path returns whatever it had read so far,
 * and returns an empty string on an early failure or a non-200 reply. The local path can return
 * null.
 */
package com.belrelia.video.subtitles;

import java.net.ProxySelector;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class ScriptFetcher {
	public static HttpClient httpClient;

	public static String fetchRemote(String url) {
		String scrBuff = "";
		DefaultHttpClient client = new DefaultHttpClient();
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		// The new client is also stored in the static field, which each call overwrites. Both
		// timeouts are 10,000 ms, so a stalled connect or read ends in the catch block after ten
		// seconds.
		HttpParams param = (httpClient = client).getParams();
		HttpConnectionParams.setConnectionTimeout(param, 10000);
		HttpConnectionParams.setSoTimeout(param, 10000);
		BufferedReader reader = null;
		try {
			HttpPost httppost = new HttpPost(url);
			HttpResponse resp = httpClient.execute(httppost);
			// Any status other than 200 skips reading, so the method returns the empty starting
			// buffer.
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				reader = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
				String line;
				while ((line = reader.readLine()) != null) {
					scrBuff += line;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("SCRIPT", "TED: Script Loading Error");
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("SCRIPT", "TED: Script IO Error");
			}
		}
		// This runs after both success and failure, releasing the client's connections before the
		// buffer is returned.
		httpClient.getConnectionManager().shutdown();
		return scrBuff;
	}

	public static String readLocal(String url) {
		String scrBuff = null;
		FileInputStream in = null;
		BufferedReader reader = null;
		try {
			File txtfile = new File(url);
			if (txtfile.exists()) {
				in = new FileInputStream(txtfile);
			}
			// If the file does not exist the stream stays null and building the reader fails. The
			// catch then leaves the result null, because scrBuff is only set to an empty string
			// after this line.
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			scrBuff = "";
			String line;
			while ((line = reader.readLine()) != null) {
				scrBuff += line;
			}
		} catch (Exception e) {
			Log.e("TED", "ERROR: Can't Read XML Subtitle" + url);
			e.printStackTrace();
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
				Log.e("TED", "ERROR: Can't Read XML Subtitle" + url);
				e.printStackTrace();
			}
		}
		return scrBuff;
	}
}
