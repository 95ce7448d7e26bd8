/*
 * Routes WebView page events to WebBorwserActivity: console lines go to the debug log, load
 * progress goes to the window progress bar, and JavaScript alert, confirm and prompt calls appear
 * as native dialogs that cannot be cancelled. The buttons of these dialogs settle the pending
 * result through the small listener classes.
 */
package com.belrelia.video.voca;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belrelia.ted.StringIds;

final class BrowserChromeClient extends WebChromeClient{
	final WebBorwserActivity activity;
	BrowserChromeClient(WebBorwserActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	 public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
			Log.d(WebBorwserActivity.class.getSimpleName(), message + " -- From line "
					+ lineNumber + " of "
					+ sourceID);
		}
	 @Override
	 public final void onProgressChanged(WebView view, int newProgress) {
    	 // Progress arrives as 0 to 100, and setPageProgress scales it to the window's progress
    	 // range.
    	 activity.setPageProgress(newProgress);
		 super.onProgressChanged(view, newProgress);
	 }
		@Override  
        public final boolean onJsAlert(WebView view, String url, String message, final JsResult result)  {  
              // The page's script stays blocked until AlertOkListener confirms the result, because
              // returning true tells the WebView that this client owns the dialog.
              // setCancelable(false) stops a back press or an outside tap from closing the dialog
              // without settling the result.
              new AlertDialog.Builder(activity)  
        .setTitle(activity.getString(StringIds.info_use))  
        .setMessage(message)  
        .setPositiveButton(android.R.string.ok, new AlertOkListener(this, result))  
        .setCancelable(false)  
        .create()  
        .show();  
             
           return true;  
       };  
         
       @Override  
      public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {  
           new AlertDialog.Builder(activity)  
        .setTitle(activity.getString(StringIds.info_use))  
        .setMessage(message)  
        .setPositiveButton(android.R.string.ok, new ConfirmOkListener(this, result) )  
        .setNegativeButton(android.R.string.cancel,new ConfirmCancelListener(this, result))  
        .setCancelable(false)  
        .create()  
        .show();  
         
        // Because the dialog cannot be cancelled, the result is settled by one of its two buttons:
        // OK confirms and Cancel cancels.
        return true;  
       };  
         
       @Override  
       public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {  
            // The prompt has no input field, and PromptOkListener confirms without a value, so the
            // defaultValue passed in is never shown.
            new AlertDialog.Builder(activity)  
        .setTitle(activity.getString(StringIds.info_use))  
        .setMessage(message)  
        .setPositiveButton(android.R.string.ok, new PromptOkListener(this, result) )  
        .setCancelable(false)  
        .create()  
        .show();  
         
        return true;  
     }  
      
     @Override  
     public final boolean onJsTimeout() {  
        // Returning true asks the WebView to stop a script that it judges to be long-running.
        return true;  
     }  
}
