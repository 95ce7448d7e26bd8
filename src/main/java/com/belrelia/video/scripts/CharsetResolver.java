/*
 * Asks the cpdetector CodepageDetectorProxy for the charset of a local file or a URL and returns
 * its name. The proxy is one static instance shared by every caller, and the constructor registers
 * the parsing, jchardet and ASCII detectors on it, so detection uses whatever detectors have been
 * added by the time a detect method runs. Both detect methods return null rather than throwing for
 * URL, I/O or unsupported-charset errors.
 */
package com.belrelia.video.scripts;

import android.content.Context;
import android.net.ConnectivityManager;

import com.belrelia.video.utils.IntentUtils;

import info.monitorenter.cpdetector.io.ASCIIDetector;
import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.ParsingDetector;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public final class CharsetResolver {
    static CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();
	
	/**
	 * Each construction adds the three detectors to the shared proxy again.
	 */
	public CharsetResolver() {
        detector.add(new ParsingDetector());
        detector.add(JChardetFacade.getInstance());
        detector.add(ASCIIDetector.getInstance());
	}
	
    /**
     * Detection runs only when IntentUtils.isConnected accepts the active network info and the
     * file is non-null; otherwise, on any of the three caught exceptions, or when the proxy finds
     * no charset, the result is null.
     */
    public static String detectFileCharset(Context context, File sourceFile) {
    	String charsetName = null;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo nwkInfo = connMgr.getActiveNetworkInfo();
		
		if(IntentUtils.isConnected(nwkInfo) == true && sourceFile != null) {
			Charset charset = null;
			try {
				charset = detector.detectCodepage(sourceFile.toURL());
			} 
			catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} 
			catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			catch (UnsupportedCharsetException e) {
				e.printStackTrace();
				return null;
			}
			charsetName = (charset == null) ? null : charset.name();
		}
        return charsetName;
    }

    /**
     * Same network gate and null results as detectFileCharset, with the URL handed straight to the
     * proxy.
     */
    public static String detectUrlCharset(Context context, URL url) {
    	String charsetName = null;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo nwkInfo = connMgr.getActiveNetworkInfo();
		
		if(IntentUtils.isConnected(nwkInfo) == true && url != null) {
			Charset charset = null;
			try {
				charset = detector.detectCodepage(url);
			} 
			catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} 
			catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			catch (UnsupportedCharsetException e) {
				e.printStackTrace();
				return null;
			}
			charsetName = (charset == null) ? null : charset.name();
		}
        return charsetName;
    }
}
