/*
 * One step of the progress chain: it records its thread, then stops the chain if that thread was
 * interrupted, or else refreshes progress, which posts the next step.
 */
package com.belrelia.video;

final class ProgressUpdateRunnable implements Runnable {

    public ProgressUpdateRunnable() {
        super();
    }

    @Override
    public final void run() {
        VideoControlPanel.progressThread = Thread.currentThread();
        
        if (Thread.interrupted()) {
            VideoControlPanel.progressThread = null;
        } else {
            VideoControlPanel.refreshProgress();
        }
    }    
}
