/*
 * A SurfaceView whose measured size is the width and height last passed to setDimensions, whatever
 * the parent's measure specs say. It measures 0 by 0 until then, and it calls the one registered
 * RotationListener after every set.
 */
package com.belrelia.libs.video.rotation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewCustom extends SurfaceView {

    private int height = 0;
    private int width = 0;
    private RotationListener sizeListener;
	
    public SurfaceViewCustom(Context context) {
        super(context);
    }

    public SurfaceViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSizeChangedListener(RotationListener listener) {
    	this.sizeListener = listener;
    }
    
    /**
     * Does not request a layout itself, so the stored size applies on the next measure pass.
     */
    public void setDimensions(int w, int h) {
    	this.height = h;
    	this.width = w;
    	if (sizeListener != null) {
    		sizeListener.onDimensionsChanged();
    	}
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

}
