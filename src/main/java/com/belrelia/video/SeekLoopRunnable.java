/*
 * Loops playback over a range on its own thread. It seeks to rangeStart, then every 100 ms
 * restarts script updates if none are running and jumps back to rangeStart once the position
 * passes rangeEnd. The loop ends when repeatMode becomes 0. NativeEngine.useNative picks the
 * engine or the MediaPlayer at each call.
 */
package com.belrelia.video;

import com.belrelia.video.engine.NativeEngine;
import com.belrelia.video.scripts.CaptionScheduler;

final class SeekLoopRunnable implements Runnable {

    public SeekLoopRunnable() {
        super();
    }

    @Override
    public final void run() {         
        VideoPlayer.repeatRunning = true;  //SeekLoop is running
        if (NativeEngine.useNative)
            NativeEngine.seekTo(VideoControlPanel.rangeStart);
        else
            VideoPlayer.mediaPlayer.seekTo(VideoControlPanel.rangeStart);

        while(VideoControlPanel.repeatMode != 0){
            if (CaptionScheduler.updateThread == null)
                VideoPlayer.startScriptUpdate();

            int curTime = (NativeEngine.useNative)
                ? NativeEngine.getCurrentPosition()
                : VideoPlayer.mediaPlayer.getCurrentPosition();
            
            // With a range of 4000 to 9000 ms, a position of 9100 seeks back to 4000; exactly 9000
            // does not.
            if(curTime > VideoControlPanel.rangeEnd){
                if (NativeEngine.useNative)
                    NativeEngine.seekTo(VideoControlPanel.rangeStart);
                else
                    VideoPlayer.mediaPlayer.seekTo(VideoControlPanel.rangeStart);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }    
        }        
    }
}
