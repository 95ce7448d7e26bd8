/*
 * A final class with no members, fields or behaviour.
 */
package com.belrelia.ted;

public final class Unused {
}
