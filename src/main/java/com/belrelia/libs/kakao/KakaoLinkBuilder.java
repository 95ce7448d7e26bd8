/*
 * Builds a share intent for a messaging app's link scheme. The constructor URL-encodes the
 * message, link, app id, version and app name into one query string, along with the meta-info maps
 * turned into a JSON array. buildIntent appends that string to a sendurl URI for ACTION_SEND, and
 * isAvailable reports whether any activity can handle that same intent.
 */
package com.belrelia.libs.kakao;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

final class KakaoLinkBuilder {
    private final Context context;
    private final String params;

    KakaoLinkBuilder(Context context, String url, String appId, String appVer, String msg, String appName,
            ArrayList<Map<String, String>> metaInfo, String encoding) throws UnsupportedEncodingException {
        this.context = context;
        JSONArray infos = new JSONArray();
        for (Map<String, String> info : metaInfo) {
            infos.put(new JSONObject(info));
        }
        // Each value is encoded with the caller's charset, so an unknown charset name throws
        // UnsupportedEncodingException from here.
        params = "msg=" + URLEncoder.encode(msg, encoding) + "&url=" + URLEncoder.encode(url, encoding)
                + "&appid=" + URLEncoder.encode(appId, encoding) + "&appver=" + URLEncoder.encode(appVer, encoding)
                + "&type=app&apiver=2.0&appname=" + URLEncoder.encode(appName, encoding)
                + "&metainfo=" + URLEncoder.encode("{\"metainfo\":" + infos + "}", encoding);
    }

    boolean isAvailable() {
        return !context.getPackageManager().queryIntentActivities(buildIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    Intent buildIntent() {
        return new Intent(Intent.ACTION_SEND, Uri.parse("kakaolink://sendurl?" + params));
    }
}
