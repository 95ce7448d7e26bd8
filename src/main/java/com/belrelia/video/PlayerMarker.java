package com.belrelia.video;

/**
 * Marker interface without members.
 */
public interface PlayerMarker {
}
