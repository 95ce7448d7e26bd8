/*
 * Close button handler: it sets result code 1031 on WordActivity and finishes the activity, which
 * returns that code to the caller.
 */
package com.belrelia.video.voca;

import android.view.View;

final class CloseWithResult1031Listener implements View.OnClickListener {
	final WordActivity activity;
	CloseWithResult1031Listener(WordActivity activity) {
		this.activity = activity;
	}
	// 닫기
	// 결과 리턴
	@Override
	public final void onClick(View v) {
    activity.setResult(1031);
    activity.finish();
	} 
}
