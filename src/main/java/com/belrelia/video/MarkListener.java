/*
 * Declares no methods; ScriptMarkController stores an instance through setListener.
 */
package com.belrelia.video;

public interface MarkListener {
}
