/*
 * Declares no methods, so the title overlay calls nothing on a stored listener.
 */
package com.belrelia.video;

public interface TitleOverlayListener {

}
