/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.belrelia.video;

public final class OverlayHolder {
}
