/*
 * Declares a final class with no members, so it can be instantiated but never subclassed.
 */
package com.belrelia.libs.video;

public final class Placeholder {
}
