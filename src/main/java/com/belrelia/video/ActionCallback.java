package com.belrelia.video;

/**
 * Base callback interface.
 */
public interface ActionCallback {
    /**
     * Runs the callback's action; takes no arguments and returns nothing.
     */
    public void execute();
}
