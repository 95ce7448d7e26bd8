/*
 * Sets the activity's pageLoaded flag before calling showLoadedPage, so that call already sees the
 * page as loaded.
 */
package com.belrelia.video.tab;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the help page once it has loaded
 */
final class HelpWebViewClient extends WebViewClient {
	final VideoHelpActivity activity;

	HelpWebViewClient(VideoHelpActivity act) {
		activity = act;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.pageLoaded = true;
		VideoHelpActivity.showLoadedPage(activity);
		super.onPageFinished(view, url);
	}
}
