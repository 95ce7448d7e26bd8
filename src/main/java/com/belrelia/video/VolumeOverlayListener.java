/*
 * Declares no methods, so the volume overlay calls nothing on a stored listener.
 */
package com.belrelia.video;

public interface VolumeOverlayListener {
}
