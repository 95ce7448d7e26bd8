/*
 * Close button handler: it sets result code 1030 on WordActivity and finishes the activity, which
 * returns that code to the caller.
 */
package com.belrelia.video.voca;

import android.view.View;

// 닫기
// 결과 리턴
final class CloseWithResult1030Listener implements View.OnClickListener {
	final WordActivity activity;
	CloseWithResult1030Listener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
    activity.setResult(1030);
    activity.finish();
	} 
}
