/*
 * Object exposed to page scripts through addJavascriptInterface; it holds the activity and defines
 * no methods.
 */
package com.belrelia.video.voca;

final class JsBridge {
	final WebBorwserActivity activity;
	JsBridge(WebBorwserActivity activity){
		this.activity = activity;
	}
}
