package com.belrelia.libs.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class SafeViewFlipper extends ViewFlipper {

	public SafeViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// ViewFlipper throws "Receiver not registered" when detached on some platforms
	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			stopFlipping();
		}
	}
}
