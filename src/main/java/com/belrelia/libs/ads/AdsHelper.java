/*
 * Declares an empty public final class with no fields or methods.
 */
package com.belrelia.libs.ads;

public final class AdsHelper {
}
