/*
 * OK button handler for a JavaScript prompt dialog: it confirms the pending JsPromptResult with no
 * input text, which ends the script's wait on prompt().
 */
package com.belrelia.video.voca;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class PromptOkListener implements DialogInterface.OnClickListener {
	final BrowserChromeClient chromeClient;
	PromptOkListener(BrowserChromeClient browserChromeClient, JsPromptResult result) {
		chromeClient = browserChromeClient;
		this.result = result;
	}

	private final JsPromptResult result;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	     result.confirm();
	}
}
