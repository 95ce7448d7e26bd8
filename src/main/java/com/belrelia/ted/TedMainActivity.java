/*
 * Shows the splash layout and starts the intro animation on its image, with a click listener on
 * that image. The talk list opens either from that tap or from a background thread after a
 * two-second sleep. Both paths meet at introClicked, and onDestroy interrupts the thread so that a
 * splash left early opens nothing.
 */
package com.belrelia.ted;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belrelia.ted.talks.TalkListActivity;
import com.belrelia.video.Analytics;

import java.util.concurrent.atomic.AtomicBoolean;

public class TedMainActivity extends Activity implements Runnable {

    private Thread splashThread;
    // set once by whichever opens the talk list first, the tap or the splash thread
    final AtomicBoolean introClicked = new AtomicBoolean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.ted_main);

        Animation set = AnimationUtils.loadAnimation(this,
                AnimationIds.set);
        ((ImageView) this.findViewById(ViewIds.ted_intro)).startAnimation(set);

        ((ImageView) this.findViewById(ViewIds.ted_intro))
                .setOnClickListener(new TalkListLauncher(this));
        introClicked.set(false);

        splashThread = new Thread(this);
        splashThread.start();

        // These Analytics fields are static, so the values hold for the whole process, not just
        // this activity.
        Analytics.enabled=false;
        Analytics.mode = 5;
    }


    public void run() {
        try {
            // Sets the splash duration: the timer path waits 2000 ms before trying to open the
            // talk list.
            Thread.sleep(2000);
        } catch (Exception exception) {
            return; // interrupted by onDestroy: the splash was left, so nothing opens
        }
        // compareAndSet succeeds for only one caller. The timer therefore opens the talk list only
        // while the flag is still false, so the list is not opened twice.
        if (this.introClicked.compareAndSet(false, true)) {
            this.finish();
            Intent intent = new Intent(this, TalkListActivity.class);
            this.overridePendingTransition(AnimationIds.fade,
                    AnimationIds.hold);
            this.startActivity(intent);
        }
    }


    public void onDestroy() {
        super.onDestroy();
        splashThread.interrupt();
    }
}
