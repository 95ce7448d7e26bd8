/*
 * Dialog button handler for a JavaScript alert: clicking it confirms the pending JsResult, which
 * lets the page's script continue past its alert() call.
 */
package com.belrelia.video.voca;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class AlertOkListener implements DialogInterface.OnClickListener {
	final BrowserChromeClient chromeClient;
	AlertOkListener(BrowserChromeClient browserChromeClient, JsResult result) {
		chromeClient = browserChromeClient;
		this.result = result;
	}

	private final JsResult result;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		  result.confirm();
	}
}
