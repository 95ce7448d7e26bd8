package com.belrelia.video;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Configuration of the player shared by all screens, and the usage tracker.
 * mode tells who launched the player: 3 copyright-protected video, 5 TED, 6 YouTube.
 */
public final class Analytics {
    public static GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
    public static boolean enabled = true;
    public static boolean launchInNewTask;
    public static int mode;
    public static boolean quickActionEnabled;
    public static boolean alternateMode;
    public static String helpUrl = "http://www.videoapp.example/m";
    public static URL versionUrl;

    static {
        try {
            versionUrl = new URL("http://www.videoapp.example/m/android/SMARTvideo/update");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
