/*
 * Posted on each resource load to turn on the title-bar indeterminate progress spinner.
 */
package com.belrelia.video.voca;

final class ShowLoadingTask implements Runnable {
	final BrowserWebViewClient webViewClient;
	ShowLoadingTask(BrowserWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}
	@Override
	public final void run() {
		webViewClient.activity.setProgressBarIndeterminateVisibility(true);
	}
}
