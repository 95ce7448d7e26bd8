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

public class TedMainActivity extends Activity implements Runnable {

    private Thread splashThread;
    boolean introClicked;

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
        introClicked = false;

        splashThread = new Thread(this);
        splashThread.start();

        Analytics.enabled=false;
        Analytics.mode = 5;
    }


    public void run() {
        try {
            Thread.sleep(2000);
        } catch (Exception exception) {
        }
        if (!this.introClicked) {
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
