/*
 * Click listener whose onClick does nothing; it keeps the given VideoGestureActivity but never
 * reads it.
 */
package com.belrelia.video.tab;

import android.view.View;

/**
 * Click listener that does nothing
 */
final class GestureNoOpClickListener implements
		android.view.View.OnClickListener {

	final VideoGestureActivity activity;

	GestureNoOpClickListener(VideoGestureActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
	}
}
