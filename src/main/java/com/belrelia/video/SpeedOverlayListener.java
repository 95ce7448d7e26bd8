/*
 * Declares no methods, so the overlay stores a listener but calls nothing on it.
 */
package com.belrelia.video;

public interface SpeedOverlayListener {

}
