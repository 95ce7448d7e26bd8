package com.belrelia.libs.video.rotation;

/**
 * Called by SurfaceViewCustom.setDimensions, synchronously, after the new width and height are
 * stored.
 */
public interface RotationListener {

	/**
	 * This method will be invoked whenever the view's dimensions are set.
	 */
	public void onDimensionsChanged();
}
