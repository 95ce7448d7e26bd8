/*
 * An empty final class that declares no members.
 */
package com.belrelia.libs.kakao;

public final class EmptyPlaceholder {
}
