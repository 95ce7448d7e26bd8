/*
 * Drives the browser's loading indicators and link handling. Each resource load posts
 * ShowLoadingTask to the activity's handler. When a page finishes, the client posts
 * HideLoadingTask, dismisses any progress dialog and syncs cookies. Links outside the starting URL
 * are loaded by hand.
 */
package com.belrelia.video.voca;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belrelia.video.utils.ProgressDialog2;

/**
 * Provides WebViewClient instance to be assigned as webview client.
 */
final class BrowserWebViewClient extends WebViewClient {
	final WebBorwserActivity activity;
	BrowserWebViewClient(WebBorwserActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.handler.post(new HideLoadingTask(this));
    	if(activity.loadingDialog != null){
        	activity.loadingDialog.dismiss();
    	}
    	CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
	}
	
	@Override
	public final void onLoadResource(WebView view, String url) {
		activity.handler.post(new ShowLoadingTask(this));
		super.onLoadResource(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url){
		boolean retValue = true;
		// A progress dialog appears only after the first page has finished, once showPage has
		// cleared the loading flag.
		if(!activity.loading){
			activity.loadingDialog = ProgressDialog2.show(activity.context,"");
		}
		// A URL that begins with the activity's starting URL returns false, so the WebView loads
		// it itself. For example, with a start URL A, a link to A plus extra query text stays on
		// this path. Any other URL is loaded explicitly, or handed to an external VIEW intent when
		// there is no view, and true is returned.
		if(url.startsWith(activity.url)){
			retValue = false;
		}else{
			if(view != null){
				view.loadUrl(url);
			}else{
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
			}
		}
		return retValue;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity.activity, "Loading Error: " + description, Toast.LENGTH_SHORT).show();
	}
}
