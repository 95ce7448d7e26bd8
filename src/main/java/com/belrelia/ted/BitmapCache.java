/*
 * A raw ConcurrentHashMap subtype, so readers cast keys and values themselves.
 */
package com.belrelia.ted;

import java.util.concurrent.ConcurrentHashMap;

public final class BitmapCache extends ConcurrentHashMap {
    
}
