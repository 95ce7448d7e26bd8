/*
 * Shows the details of one talk: onCreate reads the talk address, language, image and title from
 * the launching intent, wires the buttons and bottom menu to listener objects, loads the talk
 * image and starts a TalkDetailLoadTask. The static helpers pull the intro text, speaker bio,
 * subtitle languages, intro duration, talk id, download address and YouTube address out of page
 * text with regular expressions. Most talk state sits in static fields shared with the listener
 * classes, and publishShareInfo copies it into AppState. Playing, sharing, saving and downloading
 * therefore act on whatever the last parse and publishShareInfo left there. Dialog ids passed to
 * showDialog are turned into dialogs by onCreateDialog.
 */
package com.belrelia.ted.talks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.libs.ads.AdController;
import com.belrelia.libs.kakao.KaKaoActivity;
import com.belrelia.libs.lazylist.ImageLoader;
import com.belrelia.ted.AppState;
import com.belrelia.ted.DrawableResources;
import com.belrelia.ted.ImageLoadTask;
import com.belrelia.ted.LayoutIds;
import com.belrelia.ted.MenuIds;
import com.belrelia.ted.StringIds;
import com.belrelia.ted.TedHelpActivity;
import com.belrelia.ted.TedPrefsActivity;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.common.DefaultValueHolder;
import com.belrelia.ted.db.TedInfoDbActivity;
import com.belrelia.video.Analytics;
import com.belrelia.video.VideoPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static fields are shared by every instance of this activity and by the listener classes, so they
 * outlive a single screen; onDestroy clears the language lists and subtitleAddress so the next
 * talk starts without them.
 */
public class TalkDetailActivity extends Activity {

	// about TED Talk vars
	public static String talkId, talkTitle;

	// Image
	public static ImageView talkImage;

	/**
	 * URL of the subtitles in the chosen non-English language; set by publishShareInfo and cleared
	 * in onDestroy.
	 */
	public static String subtitleAddress = null;
	public static String defaultLanguage = Locale.ENGLISH.getLanguage();
	/**
	 * URL of the English subtitles, set by publishShareInfo only when "en" is among languageCodes.
	 */
	public static String talkSubtitleAddress = null;
	static int loadCount = 0;

	public static String languageCode;

	/**
	 * Filled by loadLanguages, which always puts the no-subtitle entry first; onCreateDialog lists
	 * languageNames in this order.
	 */
	static ArrayList<String> languageCodes = new ArrayList<String>();
	private static ArrayList<String> languageNames = new ArrayList<String>();;

	View infoLayout;

	Button subtitleButton;
	private Button favorityButton;
	Button downloadButton;
	private Button shareButton;
	private TextView titleView;

	/**
	 * Used by findIntroDuration when the page has no introDuration value; playTalk parses it with
	 * Integer.parseInt, so it must stay a decimal integer string.
	 */
	static String introDuration = "15330";

	TextView aboutSpeakerView;
	String aboutSpeaker = null;

	String speakerTitle = null;
	TextView aboutSpeakerTitleView = null;

	TextView aboutTalkView;
	String aboutTalk = null;

	public static String videoAddress = null;
	public static String youTubeAddress = null;
	TalkDetailActivity activity;

	private String imageAddress;
	
	String talkPage = null;

	ProgressBar progressBar;

	ImageButton playButton;

	int subtitleIndex = -1;

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; each must be distinct or two
	 * cases would collide.
	 */
	final int dialogNetworkError = 1;
	final int dialogSubtitles = 2;
	final int dialogFavority = 3;
	final int dialogDownload = 4;
	private final int dialogShare = 5;

	TalkDetailLoadTask loadTask;

	/**
	 * Replaced by the "TalkAddress" extra whenever the launching intent carries extras.
	 */
	String talkAddress = "http://www.ted.com/talks/arthur_potts_dawson_a_vision_for_sustainable_restaurants.html";
	/**
	 * Selects the YouTube fallback in playTalk, saveToFavorites and downloadTalk when videoAddress
	 * is null.
	 */
	boolean youTubeAvailable = false;

	// Extracts the talk intro and the speaker bio from the talk page
	static void parseAboutInfo(TalkDetailActivity owner, String all) {
		// Without Pattern.DOTALL, "." does not match line terminators, so this and the patterns
		// below only match when the section contains no line breaks.
		String about = findGroup(all, "<div class=\"about\">(.*?)<div id=\"adSpace\">");
		if (about != null) {
			// Three intro layouts are tried in order; the first non-null match is kept.
			owner.aboutTalk = findGroup(about, "<div class=\"talk-intro\">\\s*<p>(.*?)</p>");
			if (owner.aboutTalk == null) {
				owner.aboutTalk = findGroup(about, "<div class=\"talk-intro\">\\s*<p id=\"tagline\">(.*?)</p>");
			}
			if (owner.aboutTalk == null) {
				owner.aboutTalk = findGroup(about,
						"<div class=\"talk-intro\">\\s*<p id=.*?class=\"notranslate\">(.*?)</p>");
			}
			// The heading is a fixed English literal whatever the device locale.
			owner.speakerTitle = "About The Speaker";
			// The group stops before the "Full bio" link text, so the anchor it opened is left
			// unclosed; the next line adds the link text and closing tag back.
			owner.aboutSpeaker = findGroup(about, "</p>\\s*<p>\\s*(.*?)Full bio.*?</a>\\s*</p>");
			if (owner.aboutSpeaker != null) {
				owner.aboutSpeaker = owner.aboutSpeaker + "Full bio >></a>";
				// Every href=" occurrence gets the base URL prepended, turning relative links such
				// as href="/speakers/x" into absolute ones.
				owner.aboutSpeaker = owner.aboutSpeaker.replaceAll("href=\"",
						"href=\"" + owner.getString(StringIds.baseUrl));
				owner.aboutSpeaker = owner.aboutSpeaker.trim();
			}
			AppState.log("aboutSpeaker = " + owner.aboutSpeaker);
		}
	}

	/**
	 * Compiles the pattern on each call and returns group 1 of the first match, or null when
	 * nothing matches or the regex does not have exactly one capturing group. Example: source "var
	 * talkID = 42" with the talk-id pattern returns "42".
	 */
	static String findGroup(String source, String regex) {
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(source);
		if (m.find() && m.groupCount() == 1) {
			return m.group(1);
		}
		return null;
	}

	final int loadLanguages(String all) {

		// useEnglish is set to true here, so the first branch always runs and entry 0 is "en"
		// labelled with the English display name.
		Boolean useEnglish = true;

		languageCodes.clear();
		languageNames.clear();

		Locale locale;
		if (useEnglish == true) {
			locale = Locale.ENGLISH;
		} else {
			locale = Locale.getDefault();
		}

		languageCodes.add(locale.getLanguage());
		languageNames
				.add(locale.getDisplayLanguage() + "("
						+ getString(StringIds.no_subtitle)
						+ ")");
		// Options from the page's select element take precedence; when any are found the
		// script-data fallback below is skipped.
		boolean found = parseLanguageOptions(all);
		if (found) {
			return languageCodes.size();
		}

		// \S+ stops at the first whitespace; the captured text is URL-encoded JSON that is decoded
		// next.
		String languages = findGroup(all, "languages:\"(\\S+)");
		if (languages == null) {
			return languageNames.size();
		}
		try {
			String js = URLDecoder.decode(languages, "UTF-8");
			final String mark0 = "\"LanguageCode\":\"";
			int s = -1, e;
			s = js.indexOf(mark0, s);
			// Walks the decoded text pairwise. Example: for
			// [{"LanguageCode":"fr","Name":"French"}], s moves past the 16-character mark to "fr",
			// e lands on its closing quote, then the Name search from e yields "French", and the
			// next LanguageCode search starts after it. A code without a following Name adds to
			// languageCodes only.
			while (s != -1) {
				s += mark0.length();
				e = js.indexOf("\"", s);
				String code = js.substring(s, e);
				s = e;
				languageCodes.add(code);
				final String mark1 = "\"Name\":\"";
				s = js.indexOf(mark1, e);
				if (s != -1) {
					s += mark1.length();
					e = js.indexOf("\"", s);
					String lang = js.substring(s, e);
					languageNames.add(lang);
					AppState.log("\tLang Name = " + lang);
					s = e;
				}
				s = js.indexOf(mark0, e);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Counts the entries the subtitle dialog will show, including the no-subtitle entry.
		return languageNames.size();
	}

	/**
	 * Appends to the shared static lists rather than replacing them; loadLanguages clears them
	 * first. Returns true only if at least one option with a non-empty value was added.
	 */
	private static boolean parseLanguageOptions(String all) {
		boolean languageOptionFound = false;
		Matcher m = null;
		if (all != null) {
			String options = findGroup(all,
					"<select name=\"languageCode\" id=\"languageCode\">(.*?)</select>");
			// No select element on the page means no options, so the caller falls back to script
			// data.
			if (options == null)
				return languageOptionFound;
			Pattern p = Pattern
					.compile("<option value=\"(.*?)\">(.*?)</option>");
			m = p.matcher(options);
		}
		try {
			while (m.find()) {
				// Options with an empty value are skipped and never reach the lists.
				if (!"".equals(m.group(1))) {
					languageCodes.add(m.group(1));
					languageNames.add(m.group(2));
					AppState.log("languageCode = " + m.group(1)
							+ ", language = " + m.group(2));
					AppState.log("m.group(1) = " + m.group(1));
					AppState.log("m.group(2) = " + m.group(2));
					languageOptionFound = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return languageOptionFound;
	}

	static String findIntroDuration(String all) {
		// Example: "introDuration:16000" yields "16000"; when it is absent the introDuration
		// field's value is returned.
		String duration = findGroup(all, "introDuration:(\\d+)");
		return duration == null ? introDuration : duration;
	}

	static String findTalkId(String all) {
		return findGroup(all, "var talkID\\s*=\\s*(\\d+)");
	}

	static String findDownloadAddress(String all) {
		int start = all.indexOf("\"http://download.ted.com/talks/");
		String address;
		if (start < 0) {
			address = null;
		} else {
			int end = all.indexOf("\"", start + 1);
			start++;
			address = all.substring(start, end);
		}
		return address;
	}

	static String findYouTubeAddress(String all) {
		int start = all.indexOf("\"http://www.youtube.com/v/");
		String address;
		if (start < 0) {
			address = null;
		} else {
			// the address ends at its first parameter or at its closing quote, whichever comes first
			int end = all.indexOf("&", start);
			int quote = all.indexOf("\"", start + 1);
			if (quote >= 0 && (end < 0 || quote < end)) end = quote;
			start++;
			address = all.substring(start, end);
		}
		return address;
	}

	/**
	 * Reads only static fields, so it plays whatever addresses the last parse and publishShareInfo
	 * left.
	 */
	static void playTalk(TalkDetailActivity owner) {
		AppState.log("mVideoAddress \t \t= " + videoAddress);
		AppState.log("mSubtitleAddress \t\t= " + subtitleAddress);
		AppState.log("mTalkSubtitleAddress \t= " + talkSubtitleAddress);
		AppState.log("mSubtitlePrelude \t\t= " + introDuration);
		AppState.log("mSubtitleChange \t\t= " + AppState.subtitleChange);
		if (videoAddress == null) {
			if (owner.youTubeAvailable) {
				// The video id is the text after the last slash; ".../v/abc" gives "abc", opened
				// through the vnd.youtube URI scheme.
				int lastSlash = youTubeAddress.lastIndexOf("/");
				String videoId = youTubeAddress.substring(lastSlash + 1, youTubeAddress.length());
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
				// Querying handlers first avoids startActivity throwing ActivityNotFoundException
				// when no app can open the URI; a toast is shown instead.
				List<ResolveInfo> handlers = owner.getPackageManager().queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
				AppState.Analytics.trackEvent("tedTalks", "youTube", "clicked", 77);
				if (handlers.size() == 0) {
					String message = owner.getString(StringIds.install_youtube);
					Toast.makeText(owner.getBaseContext(), message, Toast.LENGTH_LONG).show();
				} else {
					owner.startActivity(intent);
				}
			} else {
				Toast.makeText(owner, owner.getString(StringIds.video_not_found), Toast.LENGTH_LONG).show();
			}
		} else {
			Intent intent = null;
			// Only player type 1 builds an intent; for any other value intent stays null and
			// nothing starts.
			if (DefaultValueHolder.playerType == 1) {
				intent = new Intent(owner, VideoPlayer.class);
				if (Analytics.launchInNewTask) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.setDataAndType(Uri.parse(videoAddress), "belrelia/ted");
				intent.putExtra("video_url", videoAddress);
				intent.putExtra("script_file", subtitleAddress);
				if (talkSubtitleAddress != null) {
					intent.putExtra("script_talk_file", talkSubtitleAddress);
				}
				// introDuration holds either findIntroDuration's digit match or the numeric
				// default, so parseInt gets digits.
				intent.putExtra("script_prelude", Integer.parseInt(introDuration));
				intent.putExtra("video_title", talkTitle);
				intent.putExtra("script_change", AppState.subtitleChange);
				if (languageCode != null) {
					intent.putExtra("target_lang", languageCode);
				}
			}
			if (intent != null) owner.startActivity(intent);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The tracker is created once and kept in AppState, so later activities reuse it.
		if (AppState.analyticsEnabled && (AppState.Analytics == null)) {
			AppState.Analytics= com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
			AppState.Analytics.start("UA-00000000-0", 30, this);
		}

		// Window features must be requested before setContentView; Android throws if this order is
		// reversed.
		this.getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		this.setContentView(LayoutIds.talks_details);

		AdController.showAds(this.getBaseContext(), this, AdController.adCount, 2,
				VideoPlayer.adMode);

		this.infoLayout = this.findViewById(ViewIds.infoLayout);
		talkImage = (ImageView) this.findViewById(ViewIds.imageView);
		aboutTalkView = (TextView) this.findViewById(ViewIds.aboutThisTalk);
		aboutSpeakerTitleView = (TextView) this
				.findViewById(ViewIds.aboutSpeakerTitle);
		aboutSpeakerView = (TextView) this.findViewById(ViewIds.aboutSpeaker);

		subtitleButton = (Button) this.findViewById(ViewIds.showSubtitlePopupButton);
		favorityButton = (Button) this.findViewById(ViewIds.showFavorityPopupButton);
		downloadButton = (Button) this.findViewById(ViewIds.showDownloadPopupButton);
		shareButton = (Button) this.findViewById(ViewIds.showSharePopupButton);

		playButton = (ImageButton) this.findViewById(ViewIds.playButton);
		progressBar = (ProgressBar) this.findViewById(ViewIds.progress);
		titleView = (TextView) this.findViewById(ViewIds.talks_title);
		activity = this;

		// The image loader is created lazily and shared through AppState.
		if (AppState.imageLoader == null) {
			AppState.imageLoader = new ImageLoader(activity);
		}

		Intent data = getIntent();
		// Without extras, talkAddress keeps its default and the static title and language keep the
		// previous screen's values.
		if (data.getExtras() != null) {
			talkAddress = data.getStringExtra("TalkAddress");
			languageCode = data.getStringExtra("LanguageCode");
			imageAddress = data.getStringExtra("ImageAddress");
			talkTitle = data.getStringExtra("TalkTitle");
			// Strips only these exact highlight tags, and only when the title contains a font tag.
			if (talkTitle != null  && talkTitle.contains("<font color=")) {
				talkTitle = talkTitle.replace("<font color='red'><b>", "").replace("</b></font>", "");
				AppState.talkTitle = talkTitle;
			}
			// 값 전달 여부에 따라 Locale 설정값 반환

			
			if ((languageCode == null) || "".equals(languageCode)) {
				
				// The stored preference is read only when AppState has no language yet; "en" is
				// used when none was saved.
				if (AppState.languageCode == null) {
					SharedPreferences prefs = getSharedPreferences(
							"SMARTted", MODE_PRIVATE);
					AppState.languageCode = prefs
							.getString("selectLanguageCode", "en");
				}
				languageCode = AppState.languageCode;
			}
		}

		this.titleView.setText(talkTitle);
		this.subtitleButton
				.setOnClickListener(new SubtitleClickListener(this));
		this.favorityButton.setOnClickListener(new TalkDetailFavoriteClickListener(this));
		this.downloadButton.setOnClickListener(new TalkDetailDownloadButtonClickListener(this));
		this.shareButton.setOnClickListener(new TalkDetailShareButtonClickListener(this));
		this.playButton.setOnClickListener(new TalkDetailPlayClickListener(this));
		if (AppState.useImageLoader) {
			if (AppState.imageLoader == null) {
				AppState.imageLoader = new ImageLoader(activity);
				ImageLoader.setStubImage(DrawableResources.empty_image);
			}
			AppState.imageLoader.displayImage(imageAddress, talkImage);
		} else {
			// A cache hit shows the bitmap at once; otherwise a background task fetches it.
			Bitmap cachedImage = (Bitmap) AppState.bitmapCache.get(imageAddress);
			if (cachedImage != null) {
				talkImage.setImageBitmap(cachedImage);
			} else {
				ImageLoadTask imageTask = new ImageLoadTask();
				imageTask.setImageView(talkImage);
				imageTask.setUrl(imageAddress);
				try {
					imageTask.execute();
				} catch (RejectedExecutionException e) {
					imageTask.cancel(false);
				}
			}
		}

		// Kept so onPause can cancel the load.
		this.loadTask = (TalkDetailLoadTask) new TalkDetailLoadTask(this)
				.execute();

		TextView menu_talk = (TextView) findViewById(ViewIds.menu_talk);
		TextView menu_trans = (TextView) findViewById(ViewIds.menu_trans);
		TextView menu_favor = (TextView) findViewById(ViewIds.menu_favor);
		TextView menu_setting = (TextView) findViewById(ViewIds.menu_setting);
		menu_talk.setOnClickListener(new TalkDetailHomeClickListener(this));
		menu_trans.setOnClickListener(new TalkDetailBrowseMenuListener(this));
		menu_favor.setOnClickListener(new TalkDetailFavoritesMenuListener(this));
		menu_setting.setOnClickListener(new TalkDetailDownloadsMenuListener(this));
		
		TalkListActivity.initQuickActions(this, getBaseContext());
	}

	/**
	 * Managed dialogs are created once per id and reused, so the subtitle list reflects
	 * languageNames as they were at first display. An unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		AlertDialog d = null;
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		switch (id) {
		case (dialogSubtitles):
			CharSequence[] _langNames = new CharSequence[languageNames.size()];
			languageNames.toArray(_langNames);
			d = b.setIcon(DrawableResources.ic_launcher_36)
					.setTitle(StringIds.showSubtitlePopup)
					.setItems(_langNames,
							new TalkDetailSubtitleSelectListener(this)).create();
			break;
		case (dialogNetworkError):
			d = b
					.setIcon(DrawableResources.ic_launcher_36)
					.setTitle(StringIds.network_error)
					.setMessage(
							StringIds.network_error_message)
					.setPositiveButton(
							StringIds.network_error_retry,
							new TalkDetailRetryClickListener(this))
					.setNegativeButton(StringIds.cancel, new TalkDetailSkipClickListener(this))

					.create();
			break;
		case (dialogFavority):
			d = b.setIcon(DrawableResources.ic_launcher_36)
					.setTitle(StringIds.showFavorityPopup)
					.setMessage(StringIds.favority_msg)
					.setPositiveButton(StringIds.ok, new TalkDetailFavoriteDialogClickListener(this))
					.setNegativeButton(StringIds.cancel,
							new TalkDetailNoOpClickListener(this))
					.create();
			break;
		case (dialogDownload):
			d = b.setIcon(DrawableResources.ic_launcher_36)
					.setTitle(StringIds.showDownloadPopup)
					.setMessage(StringIds.download_msg)
					.setPositiveButton(StringIds.ok, new TalkDetailDownloadClickListener(this))
					.setNegativeButton(StringIds.cancel,
							new TalkDetailDismissClickListener(this))
					.create();
			break;
		case (dialogShare):
			d = b.setIcon(DrawableResources.smart_video)
					.setTitle(StringIds.video_cnts_share)
					.setMessage(StringIds.video_cnts_share_info)
					.setPositiveButton(StringIds.video_app_share, new TalkDetailShareClickListener(this))
					.setNegativeButton(StringIds.video_cancel_share,
					new TalkDetailIgnoreClickListener(this))
					.create();
			break;
		}
		return d;
	}

	@Override
	public void onPause() {
		if (loadTask != null) {
			// cancel(true) lets a running load be interrupted when the screen loses focus.
			loadTask.cancel(true);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears the shared lists so the next talk does not inherit this one's languages.
		languageCodes.clear();
		languageNames.clear();
		subtitleAddress = null;
		super.onDestroy();
	}

	/**
	 * Opens the stored-info screen in favorites mode, defaulting to "en"/"English" when no
	 * language code is set.
	 */
	static void showFavorites(TalkDetailActivity owner) {
		Intent intent = new Intent(owner, TedInfoDbActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (languageCode != null) {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", languageCode);
			intent.putExtra("Language", TalkListActivity.language);
			intent.putExtra("InfoType", "Favority");
		} else {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", "en");
			intent.putExtra("Language", "English");
			intent.putExtra("InfoType", "Favority");
		}
		owner.startActivity(intent);
	}

	/**
	 * Same as showFavorites but with InfoType "Download".
	 */
	static void showDownloads(TalkDetailActivity owner) {
		Intent intent = new Intent(owner, TedInfoDbActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (languageCode != null) {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", languageCode);
			intent.putExtra("Language", TalkListActivity.language);
			intent.putExtra("InfoType", "Download");
		} else {
			intent.putExtra("talkID", talkId);
			intent.putExtra("LanguageCode", "en");
			intent.putExtra("Language", "English");
			intent.putExtra("InfoType", "Download");
		}
		owner.startActivity(intent);
	}

	static void showShareDialog(TalkDetailActivity owner) {
		// Routes to the dialogShare case of onCreateDialog.
		owner.showDialog(owner.dialogShare);
	}

	static void shareTalk(TalkDetailActivity owner) {
		// Publishing first makes the AppState addresses match this talk before they are put in the
		// link; if the first share path returns false, a system chooser with the title and video
		// link is used instead.
		publishShareInfo(null);
		if (!KaKaoActivity.kakaoTedLink(owner.activity, "talk", talkTitle, AppState.videoAddress,
				AppState.subtitleAddress, AppState.talkSubtitleAddress, "" + AppState.subtitlePrelude)) {
			KaKaoActivity.shareViaChooser(owner.activity, "Share Video", "Title: " + talkTitle,
					"Link: " + AppState.videoAddress);
		}
	}

	static void saveToFavorites(TalkDetailActivity owner) {
		// AppState.videoAddress is only current after publishShareInfo, which is why it runs
		// before the check.
		publishShareInfo(null);
		if (AppState.videoAddress == null) {
			if (owner.youTubeAvailable) {
				Toast.makeText(owner, owner.getString(StringIds.you_tube_video) + youTubeAddress,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(owner, StringIds.no_videos_title, Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(owner, TedInfoDbActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("InfoType", "Favorite");
			intent.putExtra("InfoMode", true);
			owner.startActivity(intent);
		}
	}

	static void downloadTalk(TalkDetailActivity owner) {
		// Same flow as saveToFavorites with InfoType "Download".
		publishShareInfo(null);
		if (AppState.videoAddress == null) {
			if (owner.youTubeAvailable) {
				Toast.makeText(owner, owner.getString(StringIds.you_tube_video) + youTubeAddress,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(owner, StringIds.no_videos_title, Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(owner, TedInfoDbActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("InfoType", "Download");
			intent.putExtra("InfoMode", true);
			owner.startActivity(intent);
		}
	}

	/**
	 * Builds subtitle URLs for the current talk and copies talk state into AppState for other
	 * screens.
	 */
	public static void publishShareInfo(String lang) {

		int i;
		String english = Locale.ENGLISH.getLanguage();
		// The language comes from the argument, then languageCode, then the device locale, in that
		// order.
		lang = lang == null ? TalkDetailActivity.languageCode == null ? Locale
				.getDefault().getLanguage() : TalkDetailActivity.languageCode
				: lang;

		if (-1 != (i = languageCodes.indexOf(english))) {
			talkSubtitleAddress = new String(
					"http://www.ted.com/talks/subtitles/id/" + talkId + "/lang/"
							+ english + "/format/html");
		}

		// With lang "fr" in the list this builds .../id/42/lang/fr/format/html; for English or a
		// missing language, subtitleAddress keeps its previous value.
		if (!lang.equals(english)
				&& (-1 != (i = languageCodes.indexOf(lang)))) {
			subtitleAddress = new String(
					"http://www.ted.com/talks/subtitles/id/" + talkId + "/lang/"
							+ lang + "/format/html");
		}

		AppState.talkId = talkId;
		AppState.languageCode = TalkDetailActivity.languageCode;
		AppState.subtitlePrelude = introDuration;
		AppState.videoAddress = videoAddress;
		AppState.subtitleAddress = subtitleAddress;
		AppState.talkSubtitleAddress = talkSubtitleAddress;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.ted_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean itemClicked = true;
		item.setChecked(true);
		int itemId = item.getItemId();
		if (itemId == ViewIds.menu_setting) {
			Intent i = new Intent(this, TedPrefsActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		} else if (itemId == ViewIds.menu_help) {
			Intent it = new Intent(this,
					TedHelpActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(it);
		} else {
			itemClicked = super.onOptionsItemSelected(item);
		}
		return itemClicked;
	}

	
}
