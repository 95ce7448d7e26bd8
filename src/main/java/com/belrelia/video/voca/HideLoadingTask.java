/*
 * Posted when a page finishes: it turns off the title-bar spinner and swaps the loading view for
 * the web page through showPage.
 */
package com.belrelia.video.voca;

final class HideLoadingTask implements Runnable {
	final BrowserWebViewClient webViewClient;
	HideLoadingTask(BrowserWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}
	@Override
	public final void run() {
		webViewClient.activity.setProgressBarIndeterminateVisibility(false);
		WebBorwserActivity.showPage(webViewClient.activity);
	}
}
