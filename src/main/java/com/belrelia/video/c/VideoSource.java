package com.belrelia.video.c;

/**
 * The list of media items a VideoObject was read from.
 */
public interface VideoSource {
}
