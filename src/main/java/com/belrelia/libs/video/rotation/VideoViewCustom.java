/*
 * A VideoView whose measured size is the last width and height given to setDimensions, whatever
 * the measure specs say. It measures 0 by 0 until set and notifies no listener.
 */
package com.belrelia.libs.video.rotation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoViewCustom extends VideoView {

	private int height = 0;
	private int width = 0;

	public VideoViewCustom(Context context) {
		super(context);
	}

	public VideoViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDimensions(int w, int h) {
		this.height = h;
		this.width = w;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}
}
