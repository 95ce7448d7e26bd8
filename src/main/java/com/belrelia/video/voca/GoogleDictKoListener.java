/*
 * Opens an English-to-Korean dictionary lookup for the current word inside WebBorwserActivity,
 * which loads the data URL because the intent action is VIEW.
 */
package com.belrelia.video.voca;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class GoogleDictKoListener implements View.OnClickListener {
	final WordActivity activity;
	GoogleDictKoListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
 		String url= "http://www.google.co.kr/dictionary?hl=ko&sl=en&tl=ko&q="+Uri.encode(activity.word);
	  Intent intent = new Intent();
    intent.setClass(activity, WebBorwserActivity.class);
    intent.setAction(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    // Uri.encode escapes the word, so "ice cream" becomes "ice%20cream". The loading text reads
    // "word: meaning" followed by a line with "loading...".
    intent.putExtra("LOADING_TEXT", activity.word+": "+activity.meaning+"\nloading...");
	  activity.startActivityForResult(intent, 630316);
	} 
}
