package com.belrelia.ted;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ProxySelector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class ContentFetcher {

    /**
     * Sends a POST with no body and returns the response text. readLine drops line breaks, so
     * lines are joined directly. Returns "" on a non-200 status or on any exception.
     */
    public static String httpPost(String url) {
        final DefaultHttpClient httpClient = new DefaultHttpClient();
        // the system proxy setting, which Android's own DefaultHttpClient honours
        httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
                httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
        // Both timeouts below are 10000 ms: 10 s to connect and 10 s for each wait for data.
        HttpParams httpParams = httpClient.getParams();

        // set the timeout in milliseconds until a connection is established
        // the default value is zero, that means the timeout is not used
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        // set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParams, 10000);

        String result = "";
        final HttpPost httpPost = new HttpPost(url);
        BufferedReader in = null;

        try {
            final HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                String line = "";
                while ((line = in.readLine()) != null) {
                    result = result + line;
                }
            }
        } catch (final Exception e) {
            Log.e("TED", "ERROR: Read TED");
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    Log.e("TED", "ERROR: IO");
                    e.printStackTrace();
                }
            }
        }

        // Runs on every path after the reader is closed, and releases this client's connections.
        httpClient.getConnectionManager().shutdown();

        return result;
    }
}
