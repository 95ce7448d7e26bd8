/*
 * Shared mutable static default for the player type, starting at 1.
 */
package com.belrelia.ted.common;

public final class DefaultValueHolder {
	public static int playerType = 1;
}
