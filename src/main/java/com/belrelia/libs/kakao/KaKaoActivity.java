/*
 * Shares an app or a media item through KakaoLinkBuilder, using mutable static fields as the
 * message being assembled. Each public entry first loads one AppInfoTable row with applyAppInfo,
 * then appends item-specific text and query parameters, then calls launchKakaoLink. That order
 * matters: applyAppInfo resets every field, so appends made before it are lost, and appends made
 * without it pile up from earlier calls. Only setupAndLaunch falls back to the system chooser when
 * the builder reports that it is unavailable.
 */
package com.belrelia.libs.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class KaKaoActivity extends Activity {
    public static String extraText;
    /**
     * Chooses which single platform entry launchKakaoLink builds. When false, that entry carries
     * fixed iOS values and ignores installUrl and executeUrl.
     */
    static boolean isAndroid = true;
    /**
     * These defaults mirror row 0, except that executeUrl already holds a query, and each entry
     * point replaces them through applyAppInfo.
     */
    public static String shareText = "SMART Video 동영상을 보냅니다. 앱을 설치하고 동영상 감상 바랍니다.";
    public static String homepageUrl = "http://www.smartmedia.example";
    public static String packageId = "com.belrelia.video.free";
    public static String version = "2.0";
    public static String appTitle = "SMART Video";
    public static String installUrl = "market://details?id=com.belrelia.video.free";
    public static String executeUrl = "smartmedia://www.smartmedia.example/webApp.edc?type=player";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getBaseContext();

        // Row 2 is loaded and the launch result is ignored. finish() then closes this screen
        // whether or not sharing started.
        applyAppInfo(context, 2);

        launchKakaoLink(context);

        finish();
    }

    /**
     * Maps the running package to a row index, for example "com.belrelia.ted" gives 2. Unknown
     * packages and "com.belrelia.video.full" both keep the default of 1. A null package name
     * launches nothing.
     */
    public static void setupForCurrentApp(Context context) {
        int appIndex = 1;
        String packageName = context.getPackageName();
        if (packageName != null) {
            if (packageName.equals("com.belrelia.video.free")) {
                appIndex = 0;
            } else if (!packageName.equals("com.belrelia.video.full")) {
                if (packageName.equals("com.belrelia.ted")) {
                    appIndex = 2;
                } else if (packageName.equals("com.belrelia.atozenglish")) {
                    appIndex = 3;
                } else if (packageName.equals("com.belrelia.voca.hsk.free")) {
                    appIndex = 4;
                } else if (packageName.equals("com.belrelia.mytube")) {
                    appIndex = 5;
                }
            }
            setupAndLaunch(context, appIndex);
        }
    }

    /**
     * After loading the row, this appends " - " plus a localized string. If the link cannot be
     * launched, it opens the chooser titled "Share App.", with the row's share message as the
     * subject and its market URL as the body.
     */
    public static void setupAndLaunch(Context context, int index) {
        applyAppInfo(context, index);

        shareText = shareText + "-" + context.getString(StringIds.install_app_exec2);

        // Falls back to the system share chooser when KakaoTalk is unavailable
        if (!launchKakaoLink(context)) {
            shareViaChooser(context, "Share App.", AppInfoTable.appInfos[index][0],
                    AppInfoTable.appInfos[index][5]);
        }
    }

    /**
     * Loads row 2 and builds a numbered two-line message. It then extends the row's execute URL
     * with six parameters in a fixed order, for example
     * "...webApp.ted?type=t&title=x&videoUrl=v&...". Returns whether the share activity was
     * started.
     */
    public static boolean kakaoTedLink(Context context, String type, String title, String videoUrl,
            String subTitleUrl, String talkSubTitleUrl, String subTitlePrelude) {
        applyAppInfo(context, 2);

        shareText = shareText + "1. TED Talks: " + title + "\n( " + videoUrl + " )\n\n2. "
                + context.getString(StringIds.install_app_exec);

        executeUrl = executeUrl + "type=" + type + "&" + "title=" + title + "&" + "videoUrl=" + videoUrl + "&" +
                "subTitleUrl=" + subTitleUrl + "&" + "talkSubTitleUrl=" + talkSubTitleUrl + "&" +
                "subTitlePrelude=" + subTitlePrelude;

        return launchKakaoLink(context);
    }

    /**
     * Same flow as the TED variant, but it uses row 5 and labels the first line "YouTube".
     */
    public static boolean kakaoYouTubeLink(Context context, String type, String title, String videoUrl,
            String subTitleUrl, String talkSubTitleUrl, String subTitlePrelude) {
        applyAppInfo(context, 5);

        shareText = shareText + "1. YouTube: " + title + "\n( " + videoUrl + " )\n\n2. "
                + context.getString(StringIds.install_app_exec);

        executeUrl = executeUrl + "type=" + type + "&" + "title=" + title + "&" + "videoUrl=" + videoUrl + "&" +
                "subTitleUrl=" + subTitleUrl + "&" + "talkSubTitleUrl=" + talkSubTitleUrl + "&" +
                "subTitlePrelude=" + subTitlePrelude;

        return launchKakaoLink(context);
    }

    /**
     * Uses row 0 and only three query parameters. The link key is "url" rather than "videoUrl".
     */
    public static boolean kakaoVideoLink(Context context, String type, String title, String url,
            String subTitleUrl) {
        applyAppInfo(context, 0);

        shareText = shareText + "1. Video: " + title + "\n( " + url + " )\n\n2. "
                + context.getString(StringIds.install_app_exec);

        executeUrl = executeUrl + "type=" + type + "&" + "title=" + title + "&" + "url=" + url + "&" +
                "subTitleUrl=" + subTitleUrl;

        return launchKakaoLink(context);
    }

    /**
     * Shows a toast on every call, even one that later fails. An index outside 0 to 5 throws after
     * the toast has appeared.
     */
    private static void applyAppInfo(Context context, int index) {
        Toast.makeText(context, StringIds.ads_share_msg, Toast.LENGTH_LONG).show();

        shareText = AppInfoTable.appInfos[index][0];
        homepageUrl = AppInfoTable.appInfos[index][1];
        packageId = AppInfoTable.appInfos[index][2];
        version = AppInfoTable.appInfos[index][3];
        appTitle = AppInfoTable.appInfos[index][4];
        installUrl = AppInfoTable.appInfos[index][5];
        executeUrl = AppInfoTable.appInfos[index][6];
    }

    /**
     * Returns true only when the builder is available and startActivity returns normally. Any
     * exception from building or launching is printed and reported as false.
     */
    private static boolean launchKakaoLink(Context context) {
        boolean isActivated = false;
        try {
            ArrayList<Map<String, String>> links = new ArrayList<Map<String, String>>();

            if (isAndroid) {
                // A Hashtable rejects null values, so a null installUrl or executeUrl throws here
                // and the method returns false.
                Map<String, String> map = new Hashtable<String, String>(1);
                map.put("os", "android");
                map.put("devicetype", "phone");
                map.put("installurl", installUrl);
                map.put("executeurl", executeUrl);
                links.add(map);
            } else {
                Map<String, String> map = new Hashtable<String, String>(1);
                map.put("os", "ios");
                map.put("devicetype", "phone");
                map.put("installurl", "pass");
                map.put("executeurl", "kakaoLinkTest://starActivity");
                links.add(map);
            }

            KakaoLinkBuilder linkBuilder = new KakaoLinkBuilder(context, homepageUrl, packageId,
                    version, shareText, appTitle, links, "UTF-8");

            if (linkBuilder.isAvailable()) {
                Intent intent = linkBuilder.buildIntent();
                // FLAG_ACTIVITY_NEW_TASK is needed because callers may pass a non-Activity
                // context, such as the base context in onCreate.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                isActivated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isActivated;
    }

    /**
     * Sends plain text through the system chooser, with "Subject:" and "Text: " prefixed to the
     * subject and body. The title argument becomes the chooser's heading.
     */
    public static void shareViaChooser(Context context, String title, String subTitle, String text) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String[] subjects = {"Share Info."};
        intent.putExtra("android.intent.extra.SUBJECT", "Subject:" + subTitle);
        intent.putExtra("android.intent.extra.TEXT", "Text: " + text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
