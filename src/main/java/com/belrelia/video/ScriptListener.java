/*
 * Declares no methods; ScriptController keeps an instance set through setListener.
 */
package com.belrelia.video;

public interface ScriptListener {
}
