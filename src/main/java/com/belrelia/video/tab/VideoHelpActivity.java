/*
 * Help screen that opens dialog 2 on creation; the dialog's buttons go to listener classes bound
 * to this activity. showHelpPage replaces the layout with a WebView that starts hidden behind a
 * loading view, and showLoadedPage swaps them back. Back steps through the WebView's history.
 * playDemo and playLocalizedDemo start VideoPlayer in a fresh task on a demo video with a matching
 * script file.
 */
package com.belrelia.video.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.video.LayoutIds;
import com.belrelia.ted.StringIds;
import com.belrelia.video.Analytics;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;

import java.util.Locale;

public class VideoHelpActivity extends Activity {
	private String youtubeBaseUrl= "http://www.youtube.com/";
    private String youtubeVideoUrl = "http://www.youtube.com/watch?v=URDKhWoJCco";
    /**
     * Replaced in onCreate by the string resource, so the initial value is not used once the
     * activity is created.
     */
    String youtubeVideoId = "N_GOQHtWfF8";
    View                loadingView;
    WebView             webView;
    TextView            loadingText;
    Handler             handler;
    String              loadingMessage;
    boolean             pageLoaded;
    
    String helpUrl;
    
    String logTag = "VideoHelp";

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		youtubeVideoId = getString(StringIds.voca_help_vid);
		// Dialogs 1 and 2 build the same dialog.
		showDialog(2);
	 }
	
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		// Any id other than 1 or 2 returns null.
		case 1:
			dialog = new AlertDialog.Builder(this)
					.setTitle(StringIds.voca_video_help_dialog)
					.setMessage(StringIds.voca_video_help_dialog_info)
					.setPositiveButton(StringIds.voca_video_help_dialog_ok,
							new HelpDialogClickListener(this))
					.setNegativeButton(StringIds.voca_video_help_dialog_no,
							new HelpDialogNoListener(this))
					.create();
			break;
		case 2:
			dialog = new AlertDialog.Builder(this)
					.setTitle(StringIds.voca_video_help_dialog)
					.setMessage(StringIds.voca_video_help_dialog_info)
					.setPositiveButton(StringIds.voca_video_help_dialog_ok,
							new HelpDialogClickListener(this))
					.setNegativeButton(StringIds.voca_video_help_dialog_no,
							new HelpDialogNoListener(this))
					.create();			
			
			break;
		default:
			break;
		}
		return dialog;
	}

	// Opens the video in the YouTube app, or tells the user to install it
	static void playYoutubeVideo(VideoHelpActivity activity, String videoId) {
		// MATCH_DEFAULT_ONLY returns the activities that can take the implicit intent, so an empty
		// list shows a toast asking to install YouTube instead of calling startActivity with no
		// handler.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
		if (activity.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
			String message = activity.getString(StringIds.install_youtube);
			Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_LONG).show();
		} else {
			activity.startActivity(intent);
		}
	}

	/**
	 * Creates webView, loadingView and the handler, so showLoadedPage and the back-key handling in
	 * onKeyDown only work after this has run.
	 */
	static void showHelpPage(VideoHelpActivity activity) {
		activity.handler = new Handler();
		activity.loadingMessage = "Help\nLoading...";
		activity.helpUrl = Analytics.helpUrl;
		activity.setContentView(LayoutIds.webview);
		activity.webView = (WebView) activity.findViewById(ViewIds.webview);
		activity.loadingView = activity.findViewById(ViewIds.loading);
		activity.loadingText = (TextView) activity.findViewById(ViewIds.loading_text);
		if (activity.loadingMessage.length() != 0 || activity.loadingMessage != null) {
			activity.loadingText.setText(activity.loadingMessage);
		}
		// The client is given the activity so it can reach its views.
		activity.webView.setWebViewClient(new HelpWebViewClient(activity));
		WebSettings settings = activity.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		// The loading view stays up and the page stays hidden until showLoadedPage swaps them.
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
		activity.webView.loadUrl(activity.helpUrl);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Hides the loading view and shows the loaded page
	static void showLoadedPage(VideoHelpActivity activity) {
		activity.loadingView.setVisibility(View.GONE);
		activity.loadingView.setFocusable(false);
		activity.webView.setVisibility(View.VISIBLE);
		activity.loadingView.setFocusable(true);
		activity.webView.requestFocus();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Before the help page exists, every key returns false without calling the default
		// handling.
		if (webView == null)
			return false;

		// Back moves back in the page history while there is one, and otherwise gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Plays the fixed demo video and script, whatever the locale.
     */
    public static void playDemo(Context context) {
        String url = "http://203.0.113.10/video/manual/player/smart_video.mp4";
        String script = "http://203.0.113.10/video/manual/player/smart_video.smi";
        startPlayer(context, url, script);
    }
    
    public static void playLocalizedDemo(Context context) {
        String url;
        String script;
        
        // Uses the same exact locale test as the gesture screen: only "ko" and "ko_KR" get the
        // Korean files.
        if (Locale.getDefault().equals(Locale.KOREAN) ||
                Locale.getDefault().equals(Locale.KOREA)) {
            url = "http://203.0.113.10/video/manual/player/smart_video_kr.mp4";
            script = "http://203.0.113.10/video/manual/player/smart_video_kr.smi";
        }
        else {
            url = "http://203.0.113.10/video/manual/player/smart_video_en.mp4";
            script = "http://203.0.113.10/video/manual/player/smart_video_en.smi";            
        }
        startPlayer(context, url, script);
    }

    /**
     * NEW_TASK lets a non-activity context start the player, and CLEAR_TASK, which needs NEW_TASK,
     * clears that task first. The data carries the URL with the custom type "belrelia/help", and
     * the extras repeat the URL and add the demo flag and the script URL.
     */
    private static void startPlayer(Context context, String url, String script) {
        Intent intent = new Intent(context, VideoPlayer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setDataAndType(Uri.parse(url), "belrelia/help");
        intent.putExtra("video_url", url);
        intent.putExtra("video_demo", true);
        intent.putExtra("script_file", script);
        context.startActivity(intent);
    }
	
}
